/*
 * Lays its children out in a FrameLayout whose outline is a rounded rectangle, and clips their
 * drawing to that outline.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import app.common.DensityUtils;

/**
 * Container that clips its children to rounded corners (10 dp unless set).
 */
public class RoundedView extends FrameLayout {
    public float radius;

    public RoundedView(Context context) {
        this(context, null);
    }

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(DensityUtils.dpToPx(context, 10.0F));
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The outline reads the current width, height and radius field each time the platform asks
        // for it, so size changes need no new provider.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RoundedView.this.radius);
            }
        });
        // Without this the outline only shapes the shadow, and children would still draw square
        // corners.
        setClipToOutline(true);
    }
}
