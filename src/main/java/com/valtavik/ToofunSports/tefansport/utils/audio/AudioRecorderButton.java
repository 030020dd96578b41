package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The hold-to-talk button of the comment dialog. Here only the view the layouts hold.
 */
public class AudioRecorderButton extends TextView {
    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
