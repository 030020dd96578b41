/*
 * Shows one lesson section with its index, name and a homework count badge, styled green with a
 * check icon when the lesson's isSelectStatus is set. The section view passes the row to the first
 * listener, and only when one is set. The select view passes it to the second listener, which must
 * exist. The style follows the item flag on every bind, so what the row shows as selected comes
 * only from the data.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;

import app.adapter.RowAdapter;
import app.binding.HomeworkSectionItemBinding;
import app.common.ClickUtils;
import app.common.ResourceUtils;

public class HomeworkSectionRow extends BaseRow {

    public HomeworkSectionItemBinding binding;


    public HomeworkSectionRow(Context context) {
        super(context);
        initBinding();
    }

    private void onSectionClick(View view) {
        if (listeners.size() > 0) {
            RowAdapter.OnRowClickListener listener = listeners.get(0);
            listener.onRowClick(this);
        }
    }

    private void onSelectClick(View view) {
        RowAdapter.OnRowClickListener listener = listeners.get(1);
        listener.onRowClick(this);
    }

    @Override
    public void bindData() {
        LessonEntity.DataBean.RecordsBean homeworkSectionData = (LessonEntity.DataBean.RecordsBean) this.getItem();

        // Every bind shows the icon view and hides the section view; only the icon's drawable
        // changes with selection, so an unselected row keeps the space but draws nothing there.
        binding.selectedIconImageView.setVisibility(VISIBLE);
        binding.sectionView.setVisibility(GONE);
        binding.lessonNameTextView.setText(homeworkSectionData.lessonName);
        binding.indexTextView.setText(homeworkSectionData.index);

        // The badge is hidden for a count of 0 or less; for example, 3 shows the badge with "3".
        binding.homeworkNumberContainer.setVisibility(homeworkSectionData.homeworkNumber <= 0 ? GONE : VISIBLE);
        binding.homeworkNumberTextView.setText(String.valueOf(homeworkSectionData.homeworkNumber));

        ClickUtils.setDebouncedClickListener(binding.sectionView, this::onSectionClick);
        ClickUtils.setDebouncedClickListener(binding.selectView, this::onSelectClick);

        // 根据选中状态切换样式
        if (homeworkSectionData.isSelectStatus) {
            setSelectedStyle();
        } else {
            setUnselectedStyle();
        }
    }

    /**
     * Black text and no icon; both style methods set the same three properties, so a reused row
     * never mixes the two looks.
     */
    public final void setUnselectedStyle() {
        binding.lessonNameTextView.setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_black));
        binding.indexTextView.setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_black));
        binding.selectedIconImageView.setImageDrawable(null);
    }

    public final void setSelectedStyle() {
        binding.lessonNameTextView.setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_green));
        binding.indexTextView.setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_green));
        binding.selectedIconImageView.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.icon_selected));
    }

    private void initBinding() {
        binding = HomeworkSectionItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

}
