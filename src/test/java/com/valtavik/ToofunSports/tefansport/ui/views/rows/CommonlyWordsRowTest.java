/*
 * Checks that CommonlyWordsRow shows its expand label only when the bound text overflows one line.
 * It also checks that rebinding after an expand goes back to one line with the label. The row sits
 * in a 300-pixel-wide parent inside a real activity, so it is measured with real text widths.
 * bind() drives each new item through layout before anything is asserted.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity.DataBean.RecordsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.common.ClickUtils;

@RunWith(RobolectricTestRunner.class)
// Text is measured, so the real text widths of native graphics are needed.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonlyWordsRowTest {

    private static RecordsBean word(String value) {
        RecordsBean word = new RecordsBean();
        word.value = value;
        return word;
    }

    /**
     * The looper is idled twice. The first idle runs the requested layout, and the second runs
     * anything posted during it, so the label state is settled before the asserts.
     */
    private static void bind(CommonlyWordsRow row, String value) {
        row.setItem(word(value));
        row.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReboundRowShowsTheLabelExactlyWhenItsNewTextDoesNotFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonlyWordsRow row = new CommonlyWordsRow(activity);
        FrameLayout parent = new FrameLayout(activity);
        // The fixed 300-pixel width is what makes the long text too wide for one line.
        parent.addView(row, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent, new ViewGroup.LayoutParams(300, 600));
        // Four repeats of a 44-character phrase give 176 characters, far more than one line holds
        // at this width.
        String longText = "Keep your back straight and your knees soft ".repeat(4);

        bind(row, "Well done");
        // Short text fits on one line, so no label is shown.
        assertEquals(View.GONE, row.expandLabel.getVisibility());
        bind(row, longText);
        assertEquals(View.VISIBLE, row.expandLabel.getVisibility());

        // Expanded, then rebound to long text again: one line with its label.
        ClickUtils.lastClickTime = 0;
        row.expandLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expanding lifts the line limit to 999.
        assertEquals(999, row.textView.getMaxLines());
        bind(row, longText);
        // Rebinding resets the limit to 1 instead of keeping the expanded state, and the label
        // comes back because the text still overflows.
        assertEquals(1, row.textView.getMaxLines());
        assertEquals(View.VISIBLE, row.expandLabel.getVisibility());
    }
}
