/*
 * Checks FlowLayout's wrapping and measuring under Robolectric. Spacing attributes are given in
 * pixels and children get fixed sizes. After measure, and after layout where positions matter, the
 * tests read the package-visible lines list, child positions and the measured height. The width is
 * always EXACTLY and the height UNSPECIFIED, so the measured height is the content height the
 * layout computes.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.valtavik.ToofunSports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childrenWrapWhenSpacingAndWidthPassTheLineAndRowsStepByTheirHeight() {
        // Pixel units keep the expected numbers free of density scaling: 16 between items on a
        // line and 8 between lines.
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemSpacing, "16px")
                .addAttribute(R.attr.lineSpacing, "8px")
                .build());
        for (int i = 0; i < 3; i++) {
            // All three children are 100 wide with heights 40, 50 and 60. The first row's tallest
            // is therefore 50, and the wrapped row's is 60.
            flow.addView(new View(flow.getContext()), new ViewGroup.LayoutParams(100, 40 + 10 * i));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Child left and top values are only set by layout, so layout has to run after measure
        // before they are read.
        flow.layout(0, 0, 300, flow.getMeasuredHeight());

        // 100 + 16 + 100 = 216 fits in 300; a third item would need 332.
        assertEquals(2, flow.lines.size());
        assertEquals(2, flow.lines.get(0).size());
        // The second child starts after the first child's 100 plus the 16 of item spacing.
        assertEquals(116, flow.getChildAt(1).getLeft());
        // The second row starts under the first row's tallest child (50) plus the line spacing.
        assertEquals(58, flow.getChildAt(2).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        // The 8 of line spacing follows every row, the last one included: 50 + 8 + 60 + 8 = 126.
        assertEquals(50 + 8 + 60 + 8, flow.getMeasuredHeight());
    }

    @Test
    public void aHiddenLastChildKeepsTheLastLineAndAWrappedHeightHoldsThePadding() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemSpacing, "16px")
                .addAttribute(R.attr.lineSpacing, "8px")
                .build());
        flow.setPadding(10, 10, 10, 10);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(flow.getContext()), new ViewGroup.LayoutParams(100, 40));
        }
        // At 1000 wide all three children would fit on one line, so only the line's count of two
        // shows that the GONE child was left out.
        flow.getChildAt(2).setVisibility(View.GONE);

        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1, flow.lines.size());
        assertEquals(2, flow.lines.get(0).size());
        // Padding of 10 above and below wraps the single 40-high row and its trailing 8 of line
        // spacing.
        assertEquals(10 + 40 + 8 + 10, flow.getMeasuredHeight());
    }
}
