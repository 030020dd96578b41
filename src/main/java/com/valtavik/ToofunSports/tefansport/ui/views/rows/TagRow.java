/*
 * A single selectable tag chip: a one-line, end-ellipsized label whose background and text colour
 * follow the bound ChildBean's isChecked flag. bindData shows the stored flag, and onSelected
 * flips it on the model and restyles the chip. The selection therefore lives in the data and
 * survives when the chip is created again.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.TagEntity;

import app.common.DensityUtils;
import app.common.ResourceUtils;

public class TagRow extends BaseRow {

    public TextView label;

    public TagRow(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        label = new TextView(getContext());
        // The resource is read in pixels and applied as PX so it is not scaled twice.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small_text_size));
        label.setTextColor(ResourceUtils.getColor(getContext(), R.color.black_transparent_90));
        // 10 dp at the sides and 6 dp at top and bottom, converted to pixels for the current
        // screen density.
        int padding = DensityUtils.dpToPx(getContext(), 10.0F);
        int paddingVertical = DensityUtils.dpToPx(getContext(), 6.0F);
        label.setPadding(padding, paddingVertical, padding, paddingVertical);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        addView(label);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // The flag flips after super.onSelected has run. Example: a chip bound to an unchecked tag
        // becomes checked and takes the checked background and text colour.
        TagEntity.DataBean.RecordBean.ChildBean model = (TagEntity.DataBean.RecordBean.ChildBean) getItem();
        model.isChecked = !model.isChecked;
        if(model.isChecked){
            applyCheckedStyle(true);
        }else {
            applyCheckedStyle(false);
        }
    }

    @Override
    public void bindData() {
        TagEntity.DataBean.RecordBean.ChildBean model = (TagEntity.DataBean.RecordBean.ChildBean) getItem();
        label.setText(model.TagName);
        if (model.isChecked) {
            applyCheckedStyle(true);
        } else {
            applyCheckedStyle(false);
        }
    }

    /**
     * Each branch sets both the background and the text colour, so a chip that changes state never
     * keeps part of the other style.
     */
    public final void applyCheckedStyle(boolean checked){
        if(checked){
            setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.background_pale_green_rounded_corners_10));
            label.setTextColor(getResources().getColor(R.color.tefan_green));
        }else {
            setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.background_grey_f6_rounded_corners_40));
            label.setTextColor(getResources().getColor(R.color.tefan_black));
        }
    }
}
