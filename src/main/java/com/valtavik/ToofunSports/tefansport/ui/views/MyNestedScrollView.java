/*
 * A NestedScrollView that reports every scroll offset change to one optional listener and can be
 * set to ignore touch input through scrollingEnabled.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public OnScrollChangedListener scrollListener;
    public boolean scrollingEnabled = true;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the base class has handled the change, and gets the new offsets
        // first and the old ones second.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, both touch handlers return false without calling super, so
        // the view neither intercepts nor consumes touch gestures.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public interface OnScrollChangedListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
