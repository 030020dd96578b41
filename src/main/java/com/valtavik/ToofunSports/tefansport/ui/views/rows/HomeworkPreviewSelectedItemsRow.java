/*
 * Shows one selected homework item in a preview list: the lesson name, a label for its type, a
 * description tag and a cover image loaded with a placeholder. The remove icon passes the row to
 * the first listener, when one is set. A background set on the row is applied to the inflated root
 * view rather than to the row's frame.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkType;

import app.adapter.RowAdapter;
import app.binding.HomeworkPreviewSelectedItemBinding;
import app.common.ClickUtils;
import app.common.ImageLoader;
import app.homework.HomeworkPreviewItem;

public class HomeworkPreviewSelectedItemsRow extends BaseRow {

    public HomeworkPreviewSelectedItemBinding binding;

    public HomeworkPreviewSelectedItemsRow(Context context) {
        super(context);
        initBinding();
    }

    private void onRemoveClick(View view) {
        if (listeners.size() > 0) {
            RowAdapter.OnRowClickListener listener = listeners.get(0);
            listener.onRowClick(this);
        }
    }

    @Override
    public void bindData() {
        HomeworkPreviewItem homeworkPreviewItem = (HomeworkPreviewItem) getItem();
        binding.titleTextView.setText(homeworkPreviewItem.lessonName);

        ClickUtils.setDebouncedClickListener(binding.deleteImageView, this::onRemoveClick);

        // A null homework type, or one not listed below, leaves the type label empty instead of
        // keeping text from an earlier bind.
        String type = "";
        HomeworkType homeworkType = homeworkPreviewItem.homeworkType;
        if (homeworkType != null) {
            switch (homeworkType) {
                case HomeworkVideoFollow:
                    type = getContext().getString(R.string.activity_homework_courses_list_video_follow_text);
                    break;
                case HomeworkFunSport:
                    type = getContext().getString(R.string.activity_homework_courses_list_fun_sports_text);
                    break;
                case HomeworkIntelligentTest:
                    type = getContext().getString(R.string.activity_homework_courses_list_intelligent_test_text);
                    break;
            }
        }
        binding.tabTextView.setText(type);

        binding.tagTextView.setText(homeworkPreviewItem.description);

        // The cover is loaded with the placeholder resource passed to the loader.
        ImageLoader.loadImage(this.getContext(), homeworkPreviewItem.cover, binding.imageView, R.drawable.background_placeholder);
    }

    private void initBinding() {
        binding = HomeworkPreviewSelectedItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Sends the background to the inflated root, so callers style the visible content that fills
     * the row.
     */
    @Override
    public void setBackground(Drawable background) {
        binding.getRoot().setBackground(background);
    }
}
