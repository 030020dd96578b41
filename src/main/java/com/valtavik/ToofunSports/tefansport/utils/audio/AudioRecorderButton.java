/*
 * Drives one voice recording per touch gesture. ACTION_DOWN starts MediaRecorder and adds the
 * panel, ACTION_MOVE switches between recording and want-to-cancel, and ACTION_UP finishes or
 * cancels. A main-thread ticker polls the amplitude and the elapsed seconds until release or the
 * time limit. Every ending runs stopRecorder and then reset, which removes the ticker and the
 * panel and returns to the normal state.
 */
package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

import app.common.DensityUtils;

/**
 * The hold-to-talk button of the comment dialog. Holding it records to a file with MediaRecorder
 * and lays a SendAudioView over the root view; sliding up away from it turns release into cancel.
 * The recording stops by itself after MAX_SECONDS; shorter than MIN_SECONDS it is dropped.
 */
public class AudioRecorderButton extends TextView {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_WANT_TO_CANCEL = 3;
    public static final int MAX_SECONDS = 60;
    public static final float MIN_SECONDS = 1f;

    /**
     * Stays STATE_NORMAL when recording could not start, so the move, up and cancel branches
     * ignore the rest of that gesture.
     */
    public int state = STATE_NORMAL;
    public FrameLayout rootView;
    public SendAudioView sendAudioView;
    public MediaRecorder recorder;
    public String filePath;
    /**
     * Taken from SystemClock.uptimeMillis, the clock Handler.postAtTime uses, so tick times are
     * computed from it directly.
     */
    public long startTime;
    public int second;
    /**
     * Bound to the main looper, so the ticker touches the views and the recorder on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public OnRecordStateListener stateListener;
    public OnRecordFinishListener finishListener;

    /** Once a second: grows the panel (countdown after 50 s) and stops at MAX_SECONDS. */
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            second = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            sendAudioView.setAmplitude(recorder.getMaxAmplitude());
            sendAudioView.updateProgress(second);
            if (second >= MAX_SECONDS) {
                finishRecording();
            } else {
                // Each tick is scheduled from startTime rather than from now, so delays do not add
                // up: a tick running at 2030 ms schedules the next one for 3000 ms.
                handler.postAtTime(this, startTime + (second + 1) * 1000L);
            }
        }
    };

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRootView(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public void setOnRecordStateListener(OnRecordStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setOnRecordFinishListener(OnRecordFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NORMAL) {
                    // 50 dp above the button counts as sliding away.
                    boolean away = event.getY() < -DensityUtils.dpToPx(getContext(), 50);
                    int target = away ? STATE_WANT_TO_CANCEL : STATE_RECORDING;
                    if (target != state) {
                        changeState(target);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // After the ticker finishes at MAX_SECONDS the state is already normal, so lifting
                // the finger then does nothing.
                if (state == STATE_RECORDING) {
                    finishRecording();
                } else if (state == STATE_WANT_TO_CANCEL) {
                    cancelRecording();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the recording even outside the cancel zone.
                if (state != STATE_NORMAL) {
                    cancelRecording();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, makes Android deliver the rest of the
        // gesture to this view.
        return true;
    }

    public void startRecording() {
        // Each recording gets a new AMR file in the cache directory, named by the current time in
        // milliseconds.
        filePath = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is released and the method returns before any state change,
            // panel or tick.
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.uptimeMillis();
        second = 0;
        // The panel must exist before changeState(STATE_RECORDING), which calls resetState on it.
        sendAudioView = new SendAudioView(getContext());
        rootView.addView(sendAudioView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sendAudioView.shrinkWidth();
        if (stateListener != null) {
            stateListener.onExpand();
        }
        changeState(STATE_RECORDING);
        handler.postAtTime(ticker, startTime + 1000);
    }

    public void finishRecording() {
        // Measured before stopping; a 0.6 s hold is under MIN_SECONDS, so the file is deleted and
        // the listener is not called.
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        stopRecorder();
        if (seconds < MIN_SECONDS) {
            sendAudioView.showTooShortToast();
            new File(filePath).delete();
        } else if (finishListener != null) {
            finishListener.onFinish(seconds, filePath);
        }
        reset();
    }

    public void cancelRecording() {
        stopRecorder();
        new File(filePath).delete();
        reset();
    }

    public void stopRecorder() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet; the file is of no use then.
        }
        recorder.release();
        recorder = null;
    }

    public void reset() {
        // Removing the ticker first keeps a pending tick from running after the recorder and panel
        // are set to null.
        handler.removeCallbacks(ticker);
        rootView.removeView(sendAudioView);
        // Nulled before changeState(STATE_NORMAL), which works because the normal case does not
        // touch the panel.
        sendAudioView = null;
        if (stateListener != null) {
            stateListener.onCollapse();
        }
        changeState(STATE_NORMAL);
    }

    /**
     * Sets the button label for the state and, outside the normal state, restyles the panel.
     */
    public void changeState(int state) {
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                setText("按住说话");
                break;
            case STATE_RECORDING:
                setText("松开发送");
                sendAudioView.resetState();
                break;
            case STATE_WANT_TO_CANCEL:
                setText("松开取消");
                sendAudioView.setWantToCancelStyle();
                break;
        }
    }

    public interface OnRecordStateListener {
        void onExpand();

        void onCollapse();
    }

    public interface OnRecordFinishListener {
        void onFinish(float seconds, String filePath);
    }
}
