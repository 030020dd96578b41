/*
 * A NestedScrollView whose scrolling is off until setScrollEnabled(true). While off, it never
 * intercepts touches, so child views get every gesture, and it does not scroll on its own touches
 * either. When on, both touch methods use NestedScrollView's behaviour.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    /**
     * Starts false, so a new instance does not scroll.
     */
    public boolean scrollEnabled = false;
    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled lets children handle drags that would otherwise become
        // scrolls.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * While scrolling is off, touches that no child takes are not used to scroll either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }
}
