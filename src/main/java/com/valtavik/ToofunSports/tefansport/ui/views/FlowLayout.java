package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.valtavik.ToofunSports.R;

/**
 * The layout component with arrangement functionality, similar to a flow layout
 */
public class FlowLayout extends ViewGroup {
    /**
     * Line spacing
     */
    public int verticalSpacing = dpToPx(8);

    /**
     * Item spacing
     */
    public int horizontalSpacing = dpToPx(16);

    /**
     * Line data caching
     */
    public List<List<View>> lines = new ArrayList<>();

    /**
     * Height of each line
     */
    public List<Integer> lineHeights = new ArrayList<>();

    /**
     * Constructor
     *
     * @param context android context
     */
    public FlowLayout(Context context) {
        // This constructor skips init(), so spacing stays at 16 dp across and 8 dp down.
        super(context);
    }

    /**
     * Constructor
     *
     * @param context android context
     * @param attrs   android packaged attributes
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Clear temporary cached data
     */
    public final void clearLines() {
        lines.clear();
        lineHeights.clear();
    }

    /**
     * Convert dp to pixels
     *
     * @param dp value in dp
     * @return value in pixels
     */
    public static int dpToPx(int dp) {
        // Uses system display metrics rather than the view's context, and the cast truncates.
        // Example: 8 dp at density 2.75 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Initialize the layout
     *
     * @param context current context
     * @param attrs   android packaged attributes
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);

            // Material's FlowLayout attributes: index 0 itemSpacing is horizontal and index 1
            // lineSpacing is vertical spacing. Missing attributes keep the
            // dp defaults.
            horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, horizontalSpacing);
            verticalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, verticalSpacing);
            ta.recycle();
        }
    }

    /**
     * Uses lines and lineHeights from the last onMeasure(). Children are top-aligned in their row,
     * and each row moves down by its tallest child plus verticalSpacing.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Position items
        int lineSize = lines.size();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < lineSize; i++) {
            List<View> childsLineList = lines.get(i);
            for (int j = 0; j < childsLineList.size(); j++) {
                View child = childsLineList.get(j);
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
                left = right + horizontalSpacing;
            }
            top += lineHeights.get(i) + verticalSpacing;
            left = getPaddingLeft();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Clear data
        clearLines();

        // Temporary storage of rows data
        List<View> lineViews = new ArrayList<>();
        int maxLineWidth = 0;
        int lineWidth = 0;
        int childLineHeight = 0;

        // Measured layout
        int mWidth = 0;
        int mHeight = 0;

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();

            // Skip disappearing components
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Measure view
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();

            // Spacing goes between the items of a line, which has the width inside the padding.
            // Example: with spacing 16, width 300 and items 100 wide, the line is 216 after two
            // items, and a third needs 332, so it wraps.
            if (!lineViews.isEmpty() && lineWidth + horizontalSpacing + childMeasuredWidth > parentWidth - paddingH) {
                lines.add(lineViews);
                lineHeights.add(childLineHeight);

                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                mHeight += (childLineHeight + verticalSpacing);

                lineViews = new ArrayList<>();
                lineWidth = 0;
                childLineHeight = 0;
            }

            lineWidth = lineViews.isEmpty() ? childMeasuredWidth : lineWidth + horizontalSpacing + childMeasuredWidth;
            lineViews.add(child);
            childLineHeight = Math.max(childLineHeight, childMeasuredHeight);
        }

        // The open line is closed after the loop, so a hidden last child does not drop it.
        // Otherwise, lines are added only on overflow.
        if (!lineViews.isEmpty()) {
            lines.add(lineViews);
            lineHeights.add(childLineHeight);

            // Height adds verticalSpacing after every line, including the last.
            mHeight += (childLineHeight + verticalSpacing);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }

        // Calculate layout width
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            mWidth = parentWidth;
        } else {
            mWidth = maxLineWidth + paddingH;
        }

        // Calculate layout height
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            mHeight = parentHeight;
        } else {
            mHeight += paddingV;
        }

        setMeasuredDimension(mWidth, mHeight);
    }
}
