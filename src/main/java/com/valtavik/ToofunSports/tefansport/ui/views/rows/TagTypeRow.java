/*
 * Shows one tag category as a title checkbox above a flow layout of TagRow chips, one chip per
 * ChildBean in the record's Child list. allChecked tracks whether every child is checked. bindData
 * computes it from the data, a chip tap recomputes it after the chip flips its own flag, and a
 * title tap inverts it and copies it to all children. The title works as select-all only when the
 * record's allSelectedMode is set; otherwise its click returns early and its check drawable is
 * removed.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.TagEntity;

import java.util.List;

import app.binding.TagTypeBinding;
import app.common.ClickUtils;
import app.common.ResourceUtils;

public class TagTypeRow extends BaseRow {

    public Context context;
    public TagTypeBinding binding;
    public boolean allChecked = false;

    public TagTypeRow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    @Override
    public void bindData() {
        TagEntity.DataBean.RecordBean model = (TagEntity.DataBean.RecordBean) getItem();
        // Starts as true and is cleared by any unchecked child; an empty Child list leaves it
        // true, so the title box shows checked.
        allChecked = true;

        for (TagEntity.DataBean.RecordBean.ChildBean child : model.Child) {
            if (!child.isChecked) {
                allChecked = false;
            }
        }

        binding.typeTitleCheckbox.setChecked(allChecked);
        // This listener is replaced on every bind and captures the model of that bind.
        binding.typeTitleCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!model.allSelectedMode) {
                    return;
                }
                allChecked = !allChecked;
                for (TagEntity.DataBean.RecordBean.ChildBean child : model.Child) {
                    child.isChecked = allChecked;
                }
                // Every chip is rebuilt from the updated flags so that all of them show the new
                // shared state.
                setAllTagLayout(model.Child);
            }
        });
        String title = model.TagName;
        binding.typeTitleCheckbox.setText(title);
        // Without allSelectedMode the compound drawable is removed so the title reads as plain
        // text; with it, the selector drawable sits on the left.
        if(!model.allSelectedMode){
            binding.typeTitleCheckbox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else{
            Drawable drawable = ResourceUtils.getDrawable(getContext(), R.drawable.selector_user_agreement);
            binding.typeTitleCheckbox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        setAllTagLayout(model.Child);
    }

    private void setAllTagLayout(List<TagEntity.DataBean.RecordBean.ChildBean> data) {
        // Clearing first keeps repeated binds or title taps from adding duplicate chips.
        binding.flowLayout.removeAllViews();
        for (TagEntity.DataBean.RecordBean.ChildBean bean : data) {
            TagRow tagRow = new TagRow(getContext());
            // Each chip is a new object with its own debounced listener, which captures that chip
            // and the whole child list.
            ClickUtils.setDebouncedClickListener(tagRow, v ->{
                onTagClick(tagRow, data, v);
            } );
            tagRow.setItem(bean);
            binding.flowLayout.addView(tagRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onTagClick(TagRow tagRow, List<TagEntity.DataBean.RecordBean.ChildBean> data, View v) {
        int selectedCount = 0;
        tagRow.onSelected();
        // The listener is given the tapped chip, not this row; this call is skipped when no
        // listener is registered.
        if(listeners.size() > 0){
            listeners.get(0).onRowClick(tagRow);
        }
        // Example: three children with two already checked; tapping the third makes selectedCount
        // 3, which equals the size, so the title box ticks.
        for (TagEntity.DataBean.RecordBean.ChildBean bean : data){
            if(bean.isChecked){
                selectedCount++;
            }
        }
        // allChecked follows the chips, so a title tap after them flips from what they show.
        allChecked = selectedCount == data.size();
        binding.typeTitleCheckbox.setChecked(allChecked);
    }

    private void initViews() {
        binding = TagTypeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }
}
