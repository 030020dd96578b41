/*
 * Checks that ActionBar reads its title, back button, right text and right text colour from XML
 * attributes, and that clicks reach a listener or go back. ClickUtils.lastClickTime is reset
 * before each click so the time check in ClickUtils does not drop a click made right after the
 * previous one.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.valtavik.ToofunSports.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    @Test
    public void attributesSetTheBarAndClicksReachTheListenersOrGoBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set is built in code, standing for what a layout file would supply.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.actionBarTitle, "作业设置")
                .addAttribute(R.attr.actionBarShowBack, "true")
                .addAttribute(R.attr.actionBarRightText, "保存")
                .addAttribute(R.attr.actionBarRightTextColor, "#FF31B575")
                .build();
        ActionBar bar = new ActionBar(activity, attrs);

        assertEquals("作业设置", bar.getTitleText());
        assertEquals(View.VISIBLE, bar.binding.backContainer.getVisibility());
        assertEquals("保存", bar.binding.rightTextView.getText().toString());
        // "#FF31B575" is parsed as an ARGB colour, so the text colour is the int 0xFF31B575.
        assertEquals(0xFF31B575, bar.binding.rightTextView.getCurrentTextColor());
        assertEquals(View.VISIBLE, bar.binding.rightTextView.getVisibility());

        List<View> clicked = new ArrayList<>();
        // The right text's listener receives the clicked view, which the list records.
        bar.setOnRightTextViewClickListener(clicked::add);
        ClickUtils.lastClickTime = 0;
        bar.binding.rightTextView.performClick();
        assertEquals(1, clicked.size());

        // Without a left listener the back button presses back on the activity.
        ClickUtils.lastClickTime = 0;
        // With no left listener set, the back button finishes the activity.
        bar.binding.backContainer.performClick();
        assertTrue(activity.isFinishing());

        // Built in code, without attributes: no title and no image to load.
        assertEquals(View.GONE, new ActionBar(activity).binding.titleTextView.getVisibility());
    }
}
