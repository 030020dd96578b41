/*
 * Shows the panel used while audio is recording, built from an inflated layout binding. The wave
 * view pulls its level through a provider that returns the amplitude last passed to setAmplitude.
 * Once laid out, the view records how much width the green progress bar may still grow into.
 * updateProgress widens the bar on each call and switches to a countdown near the end.
 * setWantToCancelStyle and resetState swap between the cancel look and the normal look.
 */
package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valtavik.ToofunSports.R;

import app.common.DensityUtils;
import app.common.ResourceUtils;
import app.common.ToastUtils;

import app.binding.ViewSendAudioBinding;

public class SendAudioView extends FrameLayout {
    /**
     * maxWidth stays 0 until the posted layout task runs, and until then updateProgress adds no
     * width.
     */
    public int maxWidth;
    public int amplitude = 0;

    public SendAudioView(Context context) {
        super(context);
        initView();
    }

    public ViewSendAudioBinding binding = null;

    /**
     * The wave view calls getValue whenever it needs a level, so setAmplitude only stores the
     * number and never has to notify it.
     */
    public RecordWaveView.AmpProvider ampProvider = new RecordWaveView.AmpProvider(){
        @Override
        public int getValue(){
            return amplitude;
        }
    };

    public final void initView() {
        binding = ViewSendAudioBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.recordView.setAmpProvider(ampProvider);

        // Width still available for the progress bar once laid out
        this.post(new Runnable() {
            @Override
            public void run() {
                // Posting the task delays it until after layout, so the widths it reads are real
                // sizes rather than 0. The 40dp is subtracted as a margin.
                maxWidth = binding.getRoot().getWidth() - binding.animationView.getWidth() - DensityUtils.dpToPx(getContext(), 40);
            }
        });
    }

    public void resetState() {
        // This restores the idle look that setWantToCancelStyle changes.
        binding.bottomView1.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
        binding.surplusTimeTextView.setVisibility(GONE);
        binding.recordView.setVisibility(VISIBLE);

        binding.sendTextView.setVisibility(VISIBLE);
        binding.cancelTextView.setVisibility(INVISIBLE);
        binding.cancelImageView.setBackgroundResource(R.drawable.background_64_rounded_40);
        binding.animationView.setBackgroundResource(R.drawable.background_green_rounded_20);
        // mutate gives this view its own copy of the drawable state, so the tint does not spread
        // to other users of the same drawable.
        binding.arrowImageView.getDrawable().mutate().setTint(ResourceUtils.getColor(getContext(), R.color.tefan_green));
        binding.cancelImageView.getDrawable().mutate().setTint(ResourceUtils.getColor(getContext(), R.color.white));
    }

    public void shrinkWidth() {
        ViewGroup.LayoutParams params = binding.animationView.getLayoutParams();
        // This sets the bar back to a fixed 100dp starting width before a recording begins.
        params.width = DensityUtils.dpToPx(getContext(), 100F);
        binding.animationView.setLayoutParams(params);
    }

    // Grows the bar by 1/60 of the available width per second
    public void updateProgress(int second) {
        ViewGroup.LayoutParams params = binding.animationView.getLayoutParams();
        // The new width is the current laid-out width plus an integer share of maxWidth. For
        // example, with maxWidth 590 and MAX_SECONDS 60, each call adds 9 px and the remainder is
        // dropped.
        params.width = binding.animationView.getWidth() + maxWidth / AudioRecorderButton.MAX_SECONDS;
        binding.animationView.setLayoutParams(params);
        // After second 50, the countdown text replaces the wave. At second 55, for example, it
        // shows MAX_SECONDS minus 55 before recording stops.
        if (second > 50) {
            binding.surplusTimeTextView.setVisibility(VISIBLE);
            binding.recordView.setVisibility(GONE);
            binding.surplusTimeTextView.setText((AudioRecorderButton.MAX_SECONDS - second) + "''后将停止录音");
        }
    }

    public void setWantToCancelStyle() {
        // This mirrors resetState: every property changed here is restored there.
        binding.bottomView1.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.tefan_grey_66));
        binding.sendTextView.setVisibility(INVISIBLE);
        binding.cancelTextView.setVisibility(VISIBLE);
        binding.animationView.setBackgroundResource(R.drawable.background_red_rounded_20);
        binding.cancelImageView.setBackgroundResource(R.drawable.background_white_rounded_40);
        binding.arrowImageView.getDrawable().mutate().setTint(ResourceUtils.getColor(getContext(), R.color.tefan_red));
        binding.cancelImageView.getDrawable().mutate().setTint(ResourceUtils.getColor(getContext(), R.color.tefan_black));
    }

    public void showTooShortToast(){
        ToastUtils.showShortToast("说话时间太短");
    }

    public void setAmplitude(int amplitude) {
        this.amplitude = amplitude;
    }
}
