/*
 * Shows five score levels as tappable bars and keeps a contiguous selected range of them, stored
 * as strings from highest to lowest in selectedLevels. Taps go through onLevelClicked, which
 * starts, extends, shrinks or clears the range via updateSelectedLevels. It then repaints through
 * refreshSelection, reports the levels as integers to the listener and vibrates. setLevelList sets
 * the range from outside and repaints. The three maps share the keys "5" to "1" and link each
 * level's bar, fill color and label.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtavik.ToofunSports.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.binding.ViewScoreRangeBinding;
import app.common.ClickUtils;
import app.common.ResourceUtils;

public class ScoreRangeLayout extends FrameLayout {
    public ViewScoreRangeBinding binding;

    public Map<String, View> levelViews;
    public Map<String, String> levelColors;
    public Map<String, TextView> levelTexts;
    public OnLevelSelectedListener listener;

    public List<String> selectedLevels;

    public ScoreRangeLayout(Context context) {
        super(context);
        initViews();
    }

    public ScoreRangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = ViewScoreRangeBinding.inflate(inflater, this, true);

        // Insertion order is kept, so every loop over the keys visits levels from "5" down to "1".
        // binding.viewProgress1 is level 5.
        levelViews = new LinkedHashMap<>();
        levelViews.put("5", binding.viewProgress1);
        levelViews.put("4", binding.viewProgress2);
        levelViews.put("3", binding.viewProgress3);
        levelViews.put("2", binding.viewProgress4);
        levelViews.put("1", binding.viewProgress5);

        levelColors = new LinkedHashMap<>();
        levelColors.put("5", "#E1F5ED");
        levelColors.put("4", "#CCE8DD");
        levelColors.put("3", "#9DD5B8");
        levelColors.put("2", "#7ECFA5");
        levelColors.put("1", "#5FC38F");

        levelTexts = new LinkedHashMap<>();
        levelTexts.put("5", binding.textView1);
        levelTexts.put("4", binding.textView2);
        levelTexts.put("3", binding.textView3);
        levelTexts.put("2", binding.textView4);
        levelTexts.put("1", binding.textView5);

        for (String level : levelViews.keySet()) {
            ClickUtils.setDebouncedClickListener(
                    levelViews.get(level), this::onLevelClicked);
        }

        // selectedLevels is still null here, so this call leaves the inflated colors untouched.
        refreshSelection();
    }

    public final void refreshSelection() {
        // A null selection repaints nothing. An empty list, as left after clearing, resets all
        // five bars to the unselected white and grey.
        if (selectedLevels != null) {
            for (String level : levelViews.keySet()) {
                levelViews.get(level).setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.tefan_white_EE));
                levelTexts.get(level).setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_grey_66));
            }

            // Each selected level gets its own fill from levelColors and a green label, so the
            // range [4,3] paints bar 4 "#CCE8DD" and bar 3 "#9DD5B8".
            for (String level : levelViews.keySet()) {
                for (int i = 0; i < selectedLevels.size(); i++) {
                    String selectedLevel = selectedLevels.get(i);
                    View view = levelViews.get(level);
                    if (level.equals(selectedLevel)) {
                        view.setBackgroundColor(Color.parseColor(levelColors.get(selectedLevel)));
                        levelTexts.get(level).setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_green));
                    }
                }
            }
        }
    }

    private void onLevelClicked(View view) {
        if (selectedLevels == null) {
            selectedLevels = new ArrayList<>();
        }


        // A tap on an empty selection selects just the tapped level. Later taps are resolved
        // against the existing range.
        if (selectedLevels.size() == 0) {
            for (String level : levelViews.keySet()) {
                if (view == levelViews.get(level)) {
                    selectedLevels.add(level);
                }
            }
        } else {
            String clickLevel = "";
            for (String level : levelViews.keySet()) {
                if (levelViews.get(level) == view) {
                    clickLevel = level;
                }
            }

            updateSelectedLevels(clickLevel);
        }

        refreshSelection();

        // The listener receives the levels in stored order, highest first, for example [4, 3, 2].
        List<Integer> values = new ArrayList<>();
        for (String level : selectedLevels) {
            values.add(Integer.parseInt(level));
        }

        if (listener != null) {
            listener.onLevelSelected(values);
        }

        // A 10 ms vibration follows every handled tap.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);
    }

    /**
     * The range ends come from list order: index 0 is the highest level and the last index the
     * lowest. Starting from [4,3], tapping 5 gives [5,4,3], tapping 2 gives [4,3,2] and tapping 4
     * gives [4]. From [4], tapping 4 clears the selection.
     */
    private void updateSelectedLevels(String clickLevel) {
        if (selectedLevels.size() > 0) {
            int lowestLevel = Integer.parseInt(selectedLevels.get(selectedLevels.size() - 1));
            int highestLevel = Integer.parseInt(selectedLevels.get(0));

            // Tapping above the top extends the range upward and keeps the current lowest level.
            if (Integer.parseInt(clickLevel) > highestLevel) {
                selectedLevels.clear();
                for (int i = Integer.parseInt(clickLevel); i >= lowestLevel; i--) {
                    selectedLevels.add(String.valueOf(i));
                }
            } else if (Integer.parseInt(clickLevel) == highestLevel) {
                if (selectedLevels.size() == 1) {
                    selectedLevels.clear();
                } else {
                    selectedLevels.clear();
                    selectedLevels.add(String.valueOf(highestLevel));
                }
            } else {
                selectedLevels.clear();
                for (int i = highestLevel; i >= Integer.parseInt(clickLevel); i--) {
                    selectedLevels.add(String.valueOf(i));
                }
            }
        }
    }

    public void setLevelList(List<Integer> levelList) {
        // A null list leaves the current selection and colors unchanged.
        if (levelList == null) return;
        // Ascending input is reversed in place, which also changes the caller's list. This puts
        // the highest level at index 0, as updateSelectedLevels expects: [2,3,4] becomes [4,3,2].
        if (levelList.size() > 0 && levelList.get(0) < levelList.get(levelList.size() - 1)) {
            Collections.reverse(levelList);
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < levelList.size(); i++) {
            String value = String.valueOf(levelList.get(i));
            values.add(value);
        }
        // The selection is replaced with a new list of strings. Unlike a tap, this calls no
        // listener and does not vibrate.
        selectedLevels = values;

        refreshSelection();
    }


    public void setOnLevelSelectedListener(OnLevelSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLevelSelectedListener {
        void onLevelSelected(List<Integer> levels);
    }
}
