package com.valtavik.ToofunSports.tefansport.ui.views;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class ScoreRangeLayoutTest {

    private ScoreRangeLayout layout;
    private final List<List<Integer>> reported = new ArrayList<>();

    private List<String> tap(String level) {
        ClickUtils.lastClickTime = 0;
        layout.levelViews.get(level).performClick();
        return layout.selectedLevels;
    }

    @Test
    public void tapsKeepOneContiguousRangeHighestFirst() {
        layout = new ScoreRangeLayout(RuntimeEnvironment.getApplication());
        layout.setOnLevelSelectedListener(reported::add);

        assertEquals(Arrays.asList("3"), tap("3"));
        // A tap above the range extends it upward.
        layout.setLevelList(new ArrayList<>(Arrays.asList(2, 3)));
        assertEquals(Arrays.asList("3", "2"), layout.selectedLevels);
        assertEquals(Arrays.asList("5", "4", "3", "2"), tap("5"));
        assertEquals(Arrays.asList(5, 4, 3, 2), reported.get(reported.size() - 1));
        // A tap below the top sets the range from the top down to the tap.
        assertEquals(Arrays.asList("5", "4", "3"), tap("3"));
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), tap("1"));
        // Tapping the top collapses the range to it, then clears it.
        assertEquals(Arrays.asList("5"), tap("5"));
        assertEquals(Arrays.asList(), tap("5"));
    }
}
