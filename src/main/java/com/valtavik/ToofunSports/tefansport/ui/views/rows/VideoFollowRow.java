/*
 * Shows one ChapterRecordEntity as a course card: chapter name, cover image, lesson count and an
 * optional line of suitable grades. The grades line is hidden when there are no options; otherwise
 * it is built from the property name and each option's name. A debounced tap on the select button
 * passes this row to the first registered listener.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;

import app.binding.VideoFollowBinding;
import app.common.ClickUtils;
import app.common.ImageLoader;

public class VideoFollowRow extends BaseRow {

    public VideoFollowBinding binding;

    public VideoFollowRow(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void bindData() {
        ChapterRecordEntity data = (ChapterRecordEntity) getItem();
        binding.titleTextView.setText(data.chapterName);
        // Any missing level (no applyGrade, no optionList, or an empty list) hides the line, so
        // the loop below always sees at least one option.
        if (data.applyGrade == null || data.applyGrade.optionList == null || data.applyGrade.optionList.size() == 0) {
            binding.suitableGradesTextView.setVisibility(View.GONE);
        } else {
            // Example: property name Grade with options A, B and C gives "Grade：A、B、C". A
            // full-width colon follows the title, and the enumeration comma is left out after the
            // last option.
            StringBuilder gradeBuilder = new StringBuilder();
            String title = data.applyGrade.propertyName;
            gradeBuilder.append(title);
            gradeBuilder.append("：");
            for (int i = 0; i < data.applyGrade.optionList.size(); i++) {
                String gradeName = data.applyGrade.optionList.get(i).name;
                gradeBuilder.append(gradeName);
                if (i < data.applyGrade.optionList.size() - 1) {
                    gradeBuilder.append("、");
                }
            }
            binding.suitableGradesTextView.setText(gradeBuilder.toString());
            binding.suitableGradesTextView.setVisibility(View.VISIBLE);
        }
        // lessonNumber is formatted into the string resource, so the wording comes from resources.
        binding.totalSectionTextView.setText(getResources().getString(R.string.fragment_courses_all_total_lesson_number, data.lessonNumber));
        ClickUtils.setDebouncedClickListener(binding.selectCoursesTextView, this::onDetailClick);
        ImageLoader.loadImage(getContext(), data.cover, binding.imageView, R.drawable.background_placeholder);
    }

    private void initViews() {
        binding = VideoFollowBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void onDetailClick(View view) {
        // get(0) requires at least one listener to be registered before the button is tapped.
        listeners.get(0).onRowClick(this);
    }
}
