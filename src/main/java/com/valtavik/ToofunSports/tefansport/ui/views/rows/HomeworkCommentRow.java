/*
 * Shows one homework comment, either as text (type 1) or as a voice clip shown by its duration
 * next to a frame animation, and plays or pauses the clip when its content is tapped. A
 * MediaManager is made on the first bind and reused by later binds of the same row. The animation
 * starts from the player's prepared callback and runs until completion, a second tap, stopPlayback
 * or detaching from the window. The item's showType decides whether the time and the delete icon
 * appear. Voice taps go to the first listener and the delete icon to the second.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.valtavik.ToofunSports.tefansport.utils.audio.MediaManager;

import app.adapter.RowAdapter;
import app.binding.HomeworkCommentItemBinding;
import app.common.ClickUtils;
import app.common.TimeUtils;

public class HomeworkCommentRow extends BaseRow {

    public HomeworkCommentItemBinding binding;
    public AnimationDrawable voiceAnimation;
    public MediaManager mediaManager;


    public HomeworkCommentRow(Context context) {
        super(context);
        initBinding();
    }

    /**
     * Only voice items (type 2) with a positive duration react; text items and zero-length clips
     * do nothing and do not notify the owner. A running animation is taken to mean this row is
     * playing, so the tap pauses it; otherwise the clip starts from its path and the animation
     * waits for onPrepared.
     */
    private void onPlayClick(HomeworkStudentDetailEntity.StudentDetailData.CommentItem item, View view) {
        if (item.type == 2) {
            if (item.attach.duration > 0) {
                if (voiceAnimation.isRunning()) {
                    voiceAnimation.stop(); // 停止帧动画
                    voiceAnimation.selectDrawable(0); // 自动选中第0帧

                    if (mediaManager.isPlaying()) {
                        mediaManager.pause();
                    }
                } else {
                    mediaManager.playUrl(item.attach.path, new MediaManager.PlayerListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            voiceAnimation.start();
                        }

                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // Completion takes the same stop path that the owner uses to stop this
                            // row.
                            stopPlayback();
                        }
                    });
                }

                // The owner is told after the play state has changed, so it can stop another row
                // that is still playing.
                RowAdapter.OnRowClickListener listener = listeners.get(0);
                listener.onRowClick(this);
            }
        }
    }

    @Override
    public void bindData() {
        // Created once per row instance; later binds reuse it.
        if (mediaManager == null) {
            mediaManager = new MediaManager(getContext());
        }
        HomeworkStudentDetailEntity.StudentDetailData.CommentItem data = (HomeworkStudentDetailEntity.StudentDetailData.CommentItem) this.getItem();
        // Type 1 is text; every other type is shown as voice and needs attach, because its
        // duration is read, so a duration of 12 shows as 12''.
        if (data.type == 1) {
            binding.voiceAnimImageView.setVisibility(GONE);
            binding.contentTextView.setText(data.value);
            binding.contentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            binding.voiceAnimImageView.setVisibility(VISIBLE);
            binding.contentTextView.setText(data.attach.duration + "''");

            // The image view's drawable must be an AnimationDrawable for this cast; it is kept so
            // that taps and stopPlayback can control it.
            voiceAnimation = (AnimationDrawable) binding.voiceAnimImageView.getDrawable();
            voiceAnimation.selectDrawable(0); // 自动选中第0帧
        }

        switch (data.showType) {
            case OnlyShow:
                binding.timeTextView.setVisibility(GONE);
                binding.clearImageView.setVisibility(GONE);
                break;
            case NotDelete:
                binding.timeTextView.setVisibility(VISIBLE);
                binding.clearImageView.setVisibility(GONE);
                break;
            case CanDelete:
                binding.timeTextView.setVisibility(VISIBLE);
                binding.clearImageView.setVisibility(VISIBLE);
                break;
        }
        // A missing time (0) is replaced by the current time in seconds and written back to the
        // item, so later binds show that same time.
        if (data.createTime == 0) {
            data.createTime = System.currentTimeMillis() / 1000;
        }
        binding.timeTextView.setText(TimeUtils.formatTimestamp(data.createTime, "yyyy/MM/dd HH:mm"));


        // 点击内容播放或停止语音
        ClickUtils.setDebouncedClickListener(binding.contentContainer, (view) -> {
            this.onPlayClick(data, view);
        });


        ClickUtils.setDebouncedClickListener(binding.clearImageView, this::onDeleteClick);
    }


    private void initBinding() {
        binding = HomeworkCommentItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void onDeleteClick(View view) {
        RowAdapter.OnRowClickListener listener = listeners.get(1);
        listener.onRowClick(this);
    }

    /**
     * Returns early when no voice item has been bound. Otherwise it resets the animation to its
     * first frame; it is called from onCompletion and by AutomaticCommentRow when another comment
     * row is clicked.
     */
    public void stopPlayback() {
        // 判断动画是否为空
        if (this.voiceAnimation == null) {
            return;
        }
        this.voiceAnimation.stop();
        this.voiceAnimation.selectDrawable(0);

        if (mediaManager.isPlaying()) {
            mediaManager.pause();
            mediaManager.release();
        }
    }

    /**
     * Stops the animation and playback when the row leaves the window, and releases the player
     * whether it was playing, paused or done; the next play makes a new one.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 当View从窗口中移除时
        if (this.voiceAnimation != null) {
            this.voiceAnimation.stop();
            this.voiceAnimation.selectDrawable(0);
        }

        if (mediaManager.isPlaying()) {
            mediaManager.pause();
        }
        mediaManager.release();
    }
}
