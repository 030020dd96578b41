/*
 * Renders one lesson action as a video tile: thumbnail, name, duration and repeat label over a
 * PlayerView. Play, replay or continue controls appear according to the action's playStatus.
 * bindData picks the state from the model. The public state setters change the views and also
 * write the new status back to the model, so a later rebind gives the same look. The player view
 * and progress bar are exposed through getters so outside code can attach playback, but every bind
 * clears both of them.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.LessonInfoEntity;

import app.binding.SessionsVideoBinding;
import app.common.ImageLoader;
import app.common.ResourceUtils;

public class SessionsVideoRow extends BaseRow {

    public SessionsVideoBinding binding;

    public SessionsVideoRow(Context context) {
        super(context);
        initViews();
    }


    @Override
    public void bindData() {
        LessonInfoEntity.DataBean.PartListBean.ActionListBean model = (LessonInfoEntity.DataBean.PartListBean.ActionListBean) getItem();
        binding.titleTextView.setText(model.actionName);
        binding.timeTextView.setText(model.durationFormat);
        binding.groupNumberTextView.setText(model.repeatNumLabel);
        ImageLoader.loadImage(getContext(), model.thumbnail, binding.placeImageView, R.mipmap.icon_video_placeholder);
        // A null status is treated as never played and shows the plain play button; any other
        // status value chooses one of the three setters below.
        if (model.playStatus != null) {
            switch (model.playStatus) {
                case running:
                    setPlayingStatus(model);
                    break;
                case pause:
                    setPlayerPauseStatus(model);
                    break;
                case end:
                    setPlayerEndStatus(model);
                    break;
            }
        } else {
            showIdleState();
        }
        // These two lines run after the state switch on every bind, so a recycled tile never keeps
        // the player or spinner from an item it showed before.
        binding.progressBar.setVisibility(GONE);
        binding.playerView.setPlayer(null);

    }

    /**
     * Unlike the three setters below, this one leaves playStatus as it is.
     */
    public void showIdleState(){
        binding.placeImageView.setVisibility(VISIBLE);
        binding.titleTextView.setVisibility(VISIBLE);
        binding.timeTextView.setVisibility(VISIBLE);
        binding.groupNumberTextView.setVisibility(VISIBLE);
        binding.overlayView.setVisibility(VISIBLE);
        binding.exoPlay.setVisibility(VISIBLE);
        binding.exoPlay.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.icon_play));
        binding.continuePlay.setVisibility(GONE);
    }

    /**
     * Gives the same layout as idle, except that the play button shows the replay icon; the model
     * is marked ended.
     */
    public void setPlayerEndStatus(LessonInfoEntity.DataBean.PartListBean.ActionListBean model) {
        model.playStatus = LessonInfoEntity.DataBean.PartListBean.PlayStatus.end;
        binding.placeImageView.setVisibility(VISIBLE);
        binding.titleTextView.setVisibility(VISIBLE);
        binding.timeTextView.setVisibility(VISIBLE);
        binding.groupNumberTextView.setVisibility(VISIBLE);
        binding.overlayView.setVisibility(VISIBLE);
        binding.continuePlay.setVisibility(GONE);
        binding.exoPlay.setVisibility(VISIBLE);
        binding.exoPlay.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.icon_replay));
    }

    /**
     * Takes Object and does nothing on null. An action that has already ended stays ended, so a
     * pause that arrives after the end keeps the replay button instead of switching to continue.
     */
    public void setPlayerPauseStatus(Object obj) {

        if (obj != null) {
            LessonInfoEntity.DataBean.PartListBean.ActionListBean model = (LessonInfoEntity.DataBean.PartListBean.ActionListBean) obj;
            if (model.playStatus == LessonInfoEntity.DataBean.PartListBean.PlayStatus.end) {
                return;
            }
            model.playStatus = LessonInfoEntity.DataBean.PartListBean.PlayStatus.pause;
            binding.placeImageView.setVisibility(VISIBLE);
            binding.titleTextView.setVisibility(VISIBLE);
            binding.timeTextView.setVisibility(VISIBLE);
            binding.groupNumberTextView.setVisibility(VISIBLE);
            binding.overlayView.setVisibility(VISIBLE);
            binding.exoPlay.setVisibility(GONE);
            binding.continuePlay.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the overlay, the texts and both buttons so that only the video shows; the thumbnail's
     * visibility is not changed here, so it keeps whatever was set before.
     */
    public void setPlayingStatus(LessonInfoEntity.DataBean.PartListBean.ActionListBean model) {
        model.playStatus = LessonInfoEntity.DataBean.PartListBean.PlayStatus.running;
        binding.titleTextView.setVisibility(GONE);
        binding.timeTextView.setVisibility(GONE);
        binding.groupNumberTextView.setVisibility(GONE);
        binding.overlayView.setVisibility(GONE);
        binding.exoPlay.setVisibility(GONE);
        binding.continuePlay.setVisibility(GONE);
    }

    private void initViews() {
        binding = SessionsVideoBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public PlayerView getPlayerView(){
        return binding.playerView;
    }

    public ProgressBar getProgressBar() {
        return binding.progressBar;
    }
}
