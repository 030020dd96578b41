/*
 * Checks that CustomNestedScrollView ignores a drag until scrolling is turned on. The drag runs
 * over a child that takes no touches, so the events go to the scroll view itself. The same upward
 * drag is sent before and after setScrollEnabled(true).
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomNestedScrollViewTest {

    /**
     * Presses at y 180, then moves up in 20 px steps from 160 to 20, eight moves in all, with time
     * stamps rising toward 200 ms. It lifts at y 20, for a drag of 160 px upward.
     */
    private static void dragUp(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 180, 0));
        for (int y = 160; y >= 20; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 50, 20, 0));
    }

    @Test
    public void aDragOverAChildThatTakesNoTouchesScrollsOnlyWhileScrollingIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomNestedScrollView scroll = new CustomNestedScrollView(activity);
        // A plain View does not take touches, so the drag is left to the scroll view.
        View tall = new View(activity);
        // A 1000 px child inside a 200 px tall view leaves 800 px of scroll range.
        tall.setMinimumHeight(1000);
        scroll.addView(tall);
        activity.setContentView(scroll, new ViewGroup.LayoutParams(100, 200));
        // Idling the main looper lets the views be laid out before the drag.
        shadowOf(Looper.getMainLooper()).idle();

        dragUp(scroll);
        // Scrolling is off by default, so the first drag leaves the position at 0.
        assertEquals(0, scroll.getScrollY());

        scroll.setScrollEnabled(true);
        dragUp(scroll);
        assertTrue(scroll.getScrollY() > 0);
    }
}
