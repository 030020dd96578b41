package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;

/**
 * The recording wave of the send-audio panel: bars of the latest amplitudes, pulled from its
 * AmpProvider every 100 ms while it is drawn.
 */
public class RecordWaveView extends View {
    public AmpProvider ampProvider;
    public ArrayDeque<Integer> amps = new ArrayDeque<>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordWaveView(Context context) {
        super(context);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmpProvider(AmpProvider ampProvider) {
        this.ampProvider = ampProvider;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ampProvider == null) {
            return;
        }
        // MediaRecorder amplitudes run from 0 to 32767; each bar is 2 px wide with a 2 px gap.
        amps.addFirst(ampProvider.getValue());
        while (amps.size() > getWidth() / 4 + 1) {
            amps.removeLast();
        }
        paint.setColor(Color.WHITE);
        float middle = getHeight() / 2f;
        int x = getWidth() / 2;
        for (int amp : amps) {
            float half = Math.max(1f, middle * Math.min(amp, 32767) / 32767f);
            canvas.drawRect(x, middle - half, x + 2, middle + half, paint);
            canvas.drawRect(getWidth() - x - 2, middle - half, getWidth() - x, middle + half, paint);
            x += 4;
        }
        postInvalidateDelayed(100);
    }

    public interface AmpProvider {
        int getValue();
    }
}
