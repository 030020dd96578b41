package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording wave of the send-audio panel. Here only the view the layouts hold.
 */
public class RecordWaveView extends View {
    public RecordWaveView(Context context) {
        super(context);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
