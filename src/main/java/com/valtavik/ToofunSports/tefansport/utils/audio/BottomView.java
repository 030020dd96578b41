/*
 * Draws a white filled shape with a curved top edge across the bottom of its area, as a panel that
 * other views can recolor. The shape is a single Path that onSizeChanged rebuilds from the
 * measured size, so it is empty until the view first gets a size. Children are drawn clipped to
 * the shape, and then the shape is filled with the paint on top of them. setBackgroundColor
 * changes the fill paint, since init removes the view's own background.
 */
package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BottomView extends View {
    public Paint paint;
    public Path path;

    public BottomView(Context context) {
        super(context);
        init();
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setBackground(null);
        path = new Path();
        // With even-odd filling, any region the outline crosses over itself is left unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
        paint= new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(-1);
        paint.setColor(Color.WHITE);
    }

    // Outline with a curved top edge, filled down to the bottom of the view
    public final void buildPath(){
        path.reset();
        // The outline starts and ends one third of the way down each side, with integer division.
        path.moveTo(0, getMeasuredHeight()/3 *1);
        // Worked case at width 300 and height 90: the outline starts at (0,30), curves to (100,5),
        // peaks near (150,0) on its way to (200,5), and ends at (300,30).
        path.quadTo(20 , 20, getMeasuredWidth() /3 *1 , 5);
        path.quadTo(getMeasuredWidth()/2, 0, getMeasuredWidth()/3*2, 5);
        path.quadTo(getMeasuredWidth()-20, 20, getMeasuredWidth(), getMeasuredHeight()/3 *1);
        // The two lines and the close take the outline down the right side, along the bottom and
        // back up the left, so the fill covers everything below the curve.
        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        path.lineTo(0, getMeasuredHeight());
        path.close();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try
        {
            int save = canvas.save();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        }
        catch(Exception e){

        }
        canvas.drawPath(path,paint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outline depends on the measured width and height, so it has to be rebuilt whenever
        // they change.
        buildPath();
    }

    @Override
    public void setBackgroundColor(int color){
        // This recolors the curved fill rather than setting a view background, and invalidate
        // redraws it with the new color.
        paint.setColor(color);
        invalidate();
    }
}
