/*
 * Checks CustomExpandAndCollectLayout: how setContent splits text into lines at the measured
 * width, how many lines the collapsed text keeps, and how the toggle switches between collapsed
 * and full text. The layout must be measured before setContent for the line split to use the real
 * width. The toggle is clicked after ClickUtils.lastClickTime is reset, so its time check lets the
 * click through.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valtavik.ToofunSports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.common.ClickUtils;

@RunWith(RobolectricTestRunner.class)
// Text is measured, so the real text widths of native graphics are needed.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomExpandAndCollectLayoutTest {

    @Test
    public void longTextCollapsesToMaxLinesAndTheToggleExpandsAndCollapsesIt() {
        CustomExpandAndCollectLayout layout = new CustomExpandAndCollectLayout(RuntimeEnvironment.getApplication());
        // At text size 30 in an exact width of 200, sixty characters need more than four lines.
        layout.setTextSize(30);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            text.append("评");
        }
        // The full text shown at 525 lacks the trailing newline, so setContent drops it.
        layout.setContent(text + "\n");

        assertTrue(layout.lineMap.size() > 4);
        String collapsed = layout.binding.contentTextView.getText().toString();
        // Collapsed, the view shows a non-empty part of the text. The toggle label reads as shown.
        assertTrue(collapsed.length() > 0 && collapsed.length() < 60);
        assertEquals("展开", layout.binding.expandAndCollectTextView.getText().toString());

        ClickUtils.lastClickTime = 0;
        layout.binding.expandAndCollectTextView.performClick();
        assertEquals(text.toString(), layout.binding.contentTextView.getText().toString());
        assertEquals("收起", layout.binding.expandAndCollectTextView.getText().toString());

        ClickUtils.lastClickTime = 0;
        layout.binding.expandAndCollectTextView.performClick();
        // Collapsing again restores exactly the text first shown collapsed.
        assertEquals(collapsed, layout.binding.contentTextView.getText().toString());
    }

    @Test
    public void madeInCodeItShowsDefaultsAndShortTextWholeWithoutToggle() {
        CustomExpandAndCollectLayout layout = new CustomExpandAndCollectLayout(RuntimeEnvironment.getApplication());
        // Made in code, the view takes the attribute defaults: 12 px dark text.
        assertEquals(12f, layout.binding.contentTextView.getTextSize(), 0f);
        // Shifting right by 24 leaves the alpha byte, so 0xFF means the toggle text is fully
        // opaque.
        assertEquals(0xFF, layout.binding.expandAndCollectTextView.getCurrentTextColor() >>> 24);
        // Before it is measured every character is a line of its own.
        layout.setContent("评评评评评");
        assertEquals(5, layout.lineMap.size());

        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // After measuring, a single character fits on one line, so it is shown whole and the
        // toggle is hidden.
        layout.setContent("好");
        assertEquals("好", layout.binding.contentTextView.getText().toString());
        assertEquals(View.GONE, layout.binding.expandAndCollectTextView.getVisibility());
    }

    @Test
    public void aLayoutFilesAttributesSetTheView() {
        // "20px" sets the content text size to exactly 20. expandMaxLines sets maxLines to 2.
        CustomExpandAndCollectLayout layout = new CustomExpandAndCollectLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.expandTextSize, "20px")
                        .addAttribute(R.attr.expandMaxLines, "2")
                        .build());
        assertEquals(20f, layout.binding.contentTextView.getTextSize(), 0f);
        assertEquals(2, layout.maxLines);
    }
}
