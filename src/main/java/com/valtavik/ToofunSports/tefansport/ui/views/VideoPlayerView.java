/*
 * A FrameLayout that wraps a single ExoPlayer and shows a playlist of VideoModel entries, with a
 * control bar that switches between a compact and a full layout. The constructor stores the list
 * and title and then calls initPlayer, which inflates the binding, builds the player, installs the
 * playback listener and calls initViews to wire clicks and the row list. The playlist is loaded
 * into the player each time the view is attached, and it is released when the hosting activity is
 * destroyed. The player, the row adapter and each VideoModel's isSelected flag are shared state
 * that the listener keeps in step, and callers hear about mode, selection and playback changes
 * through PlayerListener.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.VideoModel;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.VideoRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.ViewVideoPlayerBinding;
import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.ResourceUtils;

import app.adapter.RowAdapter;

public class VideoPlayerView extends FrameLayout {



    /**
     * True while the compact layout is applied. Each layout method sets it, and initViews, the
     * click handlers and the controller visibility listener read it.
     */
    public boolean isSmallScreen = true;
    public boolean showPlayPause = true;
    /**
     * Read once by initViews to hide the zoom icon and the three time views. showTimeViews is the
     * only method here that shows the time views again.
     */
    public boolean hideProgress = false;

    public List<VideoModel> videoList;
    public String title;
    public ExoPlayer player;
    public ViewVideoPlayerBinding binding;
    public Drawable playStartIcon;
    public Drawable playStopIcon;
    public Drawable play1Icon;
    public Drawable playIcon;
    /**
     * Kept in a field so the onDestroy observer can remove this exact instance before releasing
     * the player.
     */
    public Player.Listener listener;
    public PlayerListener playerListener;
    public RowAdapter<VideoRow, VideoModel> rowAdapter;

    /**
     * The fields are assigned before initPlayer because initViews, which initPlayer calls, reads
     * title, hideProgress and videoList.
     */
    public VideoPlayerView(@NonNull Context context, boolean hideProgress, List<VideoModel> videoList, String title) {
        super(context);
        this.hideProgress = hideProgress;
        this.videoList = videoList;
        this.title = title;
        initPlayer();
    }

    public void setVideos(List<VideoModel> videos) {
        // After onDestroy the player is null, so a late call does nothing.
        if (videos == null || player == null) { return; }
        // The listener and seekToVideo match the playlist against videoList, so it follows the list.
        videoList = videos;
        List<MediaItem> mediaItems = new ArrayList<>();
        for (VideoModel model : videos) {
            // The mediaId is set to videoId because onMediaItemTransition, seekToVideo and
            // getTotalDuration all match playlist items to models by that id.
            mediaItems.add(new MediaItem.Builder().setUri(model.url).setMediaId(model.videoId).build());
        }
        player.setMediaItems(mediaItems);
        // prepare loads the items and setPlayWhenReady(false) keeps playback from starting, so the
        // first video waits for a play click or playIfPaused.
        player.prepare();
        player.setPlayWhenReady(false);
        if (rowAdapter != null) { rowAdapter.setItems(videos); }
    }

    /**
     * Seeks to the first model whose videoId equals the argument, at that item's default start
     * position. If nothing matches, the player stays where it is. The list index is used as the
     * player index, which relies on setVideos having built the playlist in list order.
     */
    public final void seekToVideo(String videoId) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoModel model = videoList.get(i);
            if (model.videoId.equals(videoId)) {
                player.seekTo(i, C.TIME_UNSET);
                break;
            }
        }
    }

    public final void applyFullscreenLayout() {
        this.isSmallScreen = false;
        PlayerControlView playerControlView = binding.exoController;
        playerControlView.setShowPreviousButton(true);
        playerControlView.setShowNextButton(true);
        ImageView playPause = playerControlView.findViewById(R.id.exoPlayPause);
        // The icon chosen here matches the landscape case in onIsPlayingChanged: icon_play_start
        // while playing, icon_play_stop otherwise.
        playPause.setImageDrawable(ResourceUtils.getDrawable(getContext(), player.isPlaying() ? R.drawable.icon_play_start : R.drawable.icon_play_stop));
        binding.titleTextView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        playerControlView.findViewById(R.id.selectTextView).setVisibility(View.VISIBLE);
        playerControlView.findViewById(R.id.exo_prev).setVisibility(View.VISIBLE);
        playerControlView.findViewById(R.id.exo_next).setVisibility(View.VISIBLE);
        // The zoom icon is hidden in this layout, so leaving full mode is done by tapping the
        // title.
        playerControlView.findViewById(R.id.zoomIconImageView).setVisibility(View.GONE);

        ConstraintLayout controlContainerLayout = playerControlView.findViewById(R.id.controlContainerLayout);
        // The set is cloned from the live layout so that views not edited here keep their current
        // constraints. Each edited view is cleared first so anchors from the compact layout do not
        // linger.
        ConstraintSet constraintSet = new ConstraintSet(); constraintSet.clone(controlContainerLayout);
        // Play/pause is pinned to the bottom-left corner, with no top or end anchor.
        constraintSet.clear(R.id.exoPlayPause); constraintSet.connect(R.id.exoPlayPause, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM); constraintSet.connect(R.id.exoPlayPause, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.constrainWidth(R.id.exoPlayPause, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exoPlayPause, ConstraintSet.WRAP_CONTENT);

        constraintSet.clear(R.id.exo_pause); constraintSet.connect(R.id.exo_pause, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM); constraintSet.connect(R.id.exo_pause, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.constrainWidth(R.id.exo_pause, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exo_pause, ConstraintSet.WRAP_CONTENT);

        // The position and duration labels sit above the progress bar, at the left and right
        // edges.
        constraintSet.clear(R.id.exo_position); constraintSet.connect(R.id.exo_position, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.TOP); constraintSet.connect(R.id.exo_position, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.constrainWidth(R.id.exo_position, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exo_position, ConstraintSet.WRAP_CONTENT);

        constraintSet.clear(R.id.exo_duration); constraintSet.connect(R.id.exo_duration, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.TOP); constraintSet.connect(R.id.exo_duration, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.setMargin(R.id.exo_duration, ConstraintSet.END, DensityUtils.dpToPx(getContext(), 0.0F));
        constraintSet.constrainWidth(R.id.exo_duration, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exo_duration, ConstraintSet.WRAP_CONTENT);

        // The progress bar spans the full width, directly above play/pause. MATCH_CONSTRAINT makes
        // it stretch between its start and end anchors.
        constraintSet.clear(R.id.exo_progress); constraintSet.connect(R.id.exo_progress, ConstraintSet.BOTTOM, R.id.exoPlayPause, ConstraintSet.TOP);
        constraintSet.connect(R.id.exo_progress, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START); constraintSet.connect(R.id.exo_progress, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.constrainWidth(R.id.exo_progress, ConstraintSet.MATCH_CONSTRAINT); constraintSet.constrainHeight(R.id.exo_progress, ConstraintSet.WRAP_CONTENT);

        constraintSet.applyTo(controlContainerLayout);
    }

    public void applyNormalLayout() {
        this.isSmallScreen = true;
        PlayerControlView playerControlView = binding.exoController;
        playerControlView.setShowPreviousButton(false);
        playerControlView.setShowNextButton(false);
        ImageView playPause = playerControlView.findViewById(R.id.exoPlayPause);
        // The compact layout uses icon_play1 and icon_play, the same pair onIsPlayingChanged picks
        // when the activity has not requested landscape.
        playPause.setImageDrawable(ResourceUtils.getDrawable(getContext(), player.isPlaying() ? R.drawable.icon_play1 : R.drawable.icon_play));
        playerControlView.findViewById(R.id.selectTextView).setVisibility(View.GONE);
        binding.titleTextView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        playerControlView.findViewById(R.id.exo_prev).setVisibility(View.GONE);
        playerControlView.findViewById(R.id.exo_next).setVisibility(View.GONE);
        playerControlView.findViewById(R.id.zoomIconImageView).setVisibility(View.VISIBLE);

        ConstraintLayout controlContainerLayout = playerControlView.findViewById(R.id.controlContainerLayout);
        ConstraintSet constraintSet = new ConstraintSet(); constraintSet.clone(controlContainerLayout);
        // Anchoring all four edges to the parent centres play/pause in the control container.
        constraintSet.clear(R.id.exoPlayPause); constraintSet.connect(R.id.exoPlayPause, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM); constraintSet.connect(R.id.exoPlayPause, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.exoPlayPause, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP); constraintSet.connect(R.id.exoPlayPause, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.constrainWidth(R.id.exoPlayPause, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exoPlayPause, ConstraintSet.WRAP_CONTENT);

        // The position label is centred vertically on the progress bar and held at the left edge.
        constraintSet.clear(R.id.exo_position); constraintSet.connect(R.id.exo_position, ConstraintSet.TOP, R.id.exo_progress, ConstraintSet.TOP);
        constraintSet.connect(R.id.exo_position, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.BOTTOM); constraintSet.connect(R.id.exo_position, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.constrainWidth(R.id.exo_position, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exo_position, ConstraintSet.WRAP_CONTENT);

        // The progress bar sits at the bottom and stretches between the position and duration
        // labels on one row.
        constraintSet.clear(R.id.exo_progress); constraintSet.connect(R.id.exo_progress, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.exo_progress, ConstraintSet.START, R.id.exo_position, ConstraintSet.END); constraintSet.connect(R.id.exo_progress, ConstraintSet.END, R.id.exo_duration, ConstraintSet.START);
        constraintSet.constrainWidth(R.id.exo_progress, ConstraintSet.MATCH_CONSTRAINT); constraintSet.constrainHeight(R.id.exo_progress, ConstraintSet.WRAP_CONTENT);

        constraintSet.clear(R.id.exo_duration); constraintSet.connect(R.id.exo_duration, ConstraintSet.TOP, R.id.exo_progress, ConstraintSet.TOP);
        // Duration ends at the zoom icon with a 12dp margin, where the full layout uses 0dp at the
        // parent edge.
        constraintSet.connect(R.id.exo_duration, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.BOTTOM); constraintSet.connect(R.id.exo_duration, ConstraintSet.END, R.id.zoomIconImageView, ConstraintSet.START);
        constraintSet.setMargin(R.id.exo_duration, ConstraintSet.END, DensityUtils.dpToPx(getContext(), 12.0F));
        constraintSet.constrainWidth(R.id.exo_duration, ConstraintSet.WRAP_CONTENT); constraintSet.constrainHeight(R.id.exo_duration, ConstraintSet.WRAP_CONTENT);
        constraintSet.applyTo(controlContainerLayout);
    }

    /**
     * Shows the time views again after hideProgress hid them, but leaves the zoom icon as it is.
     */
    public void showTimeViews() {
        PlayerControlView playerControlView = binding.exoController;
        playerControlView.findViewById(R.id.exo_position).setVisibility(View.VISIBLE);
        playerControlView.findViewById(R.id.exo_progress).setVisibility(View.VISIBLE);
        playerControlView.findViewById(R.id.exo_duration).setVisibility(View.VISIBLE);
    }

    public void playIfPaused() { if (player != null && !player.isPlaying()) { player.play(); } }

    /**
     * ExoPlayer's stop returns the player to the idle state, so playback needs a new prepare,
     * which setVideos does, rather than only play.
     */
    public void stopIfPlaying() { if (player != null && player.isPlaying()) { player.stop(); } }

    /**
     * The listener is told before the layout is swapped, so at that point isSmallScreen still
     * holds the old mode. playerListener must be set before the title or zoom icon is tapped.
     */
    public void toggleFullscreen() {
        playerListener.onViewModeChanged();
        if (isSmallScreen) { applyFullscreenLayout(); } else { applyNormalLayout(); }
    }

    /**
     * Position in milliseconds within the current item, or 0 once the player has been released.
     */
    public long getCurrentPosition() { return player == null ? 0L : player.getCurrentPosition(); }

    /**
     * Adds up the duration of every model before the current item in the list, then adds the
     * current position in whole seconds. For example, if item three is playing, the earlier two
     * are 60 and 90 long, and the position is 12500 ms, the result is 60 + 90 + 12 = 162. With no
     * current item, every model is skipped and only the position counts. With no matching id, all
     * durations are summed.
     */
    public long getTotalDuration() {
        long duration = 0L;
        for (VideoModel model : videoList) {
            if (player.getCurrentMediaItem() == null) { continue; }
            if (Objects.equals(model.videoId, player.getCurrentMediaItem().mediaId)) { break; }
            duration += model.duration;
        }
        return duration + getCurrentPosition() / 1000L;
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the playlist from videoList on every attach, which replaces whatever the player
        // had queued.
        setVideos(videoList);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback stops when the view leaves the window, but the player is released only in the
        // activity's onDestroy.
        if (player != null && player.isPlaying()) { player.stop(); }
    }

    public void setShowPlayPause(boolean showPlayPause) {
        this.showPlayPause = showPlayPause;
        View exoPlayPause = binding.exoController.findViewById(R.id.exoPlayPause);
        exoPlayPause.setVisibility(showPlayPause ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after the binding and player exist, since the click lambdas use both. The
     * controller starts hidden and the compact layout is applied because isSmallScreen begins
     * true.
     */
    public void initViews() {
        binding.titleTextView.setText(title);
        if (isSmallScreen) { applyNormalLayout(); }
        if (hideProgress) {
            binding.exoController.findViewById(R.id.zoomIconImageView).setVisibility(View.GONE);
            binding.exoController.findViewById(R.id.exo_progress).setVisibility(View.GONE);
            binding.exoController.findViewById(R.id.exo_position).setVisibility(View.GONE);
            binding.exoController.findViewById(R.id.exo_duration).setVisibility(View.GONE);
        }
        ClickUtils.setDebouncedClickListener(binding.titleTextView, v -> { toggleFullscreen(); });
        ClickUtils.setDebouncedClickListener(binding.exoController.findViewById(R.id.zoomIconImageView), v -> { toggleFullscreen(); });
        ClickUtils.setDebouncedClickListener(binding.exoController.findViewById(R.id.selectTextView), v -> {
            // The select label opens the row list only in full mode. In compact mode the list
            // stays hidden.
            if (!isSmallScreen) { binding.recyclerView.setVisibility(View.VISIBLE); }
        });
        // A tap on the root always hides the row list and toggles the controller, so the list
        // never stays open over a hidden control bar.
        ClickUtils.setDebouncedClickListener(binding.getRoot(), v -> {
            binding.recyclerView.setVisibility(View.GONE);
            if (binding.exoController.isVisible()) { binding.exoController.hide(); } else { binding.exoController.show(); }
        });
        ClickUtils.setDebouncedClickListener(binding.exoController.findViewById(R.id.exo_prev), v -> { player.seekToPrevious(); });
        ClickUtils.setDebouncedClickListener(binding.exoController.findViewById(R.id.exo_next), v -> { player.seekToNext(); });
        ClickUtils.setDebouncedClickListener(binding.exoController.findViewById(R.id.exoPlayPause), v -> {
            if (player.isPlaying()) { player.pause(); } else { player.play(); }
        });
        binding.exoController.hide();
        // The adapter is created here, after player.addListener, but before setVideos can run on
        // attach. onMediaItemTransition therefore finds it non-null when the first item loads.
        rowAdapter = new RowAdapter<>(getContext(), VideoRow.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One column, with a 10dp transparent gap between rows.
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), 1, DensityUtils.dpToPx(getContext(), 10.0F), getResources().getColor(R.color.transparent)));
        binding.recyclerView.setAdapter(rowAdapter);
        // A row tap seeks the player to that row's video, which in turn fires
        // onMediaItemTransition to update the selection.
        rowAdapter.setOnRowClickListener(row -> seekToVideo(((VideoModel) row.getItem()).videoId));

        if (videoList != null) { rowAdapter.setItems(videoList); }
        binding.exoController.addVisibilityListener(visibility -> {
            // In full mode, when the controller hides, the row list hides with it.
            if (!isSmallScreen && visibility == View.GONE) { binding.recyclerView.setVisibility(visibility); }
        });
        View exoPlayPause = binding.exoController.findViewById(R.id.exoPlayPause);
        // Applies the current showPlayPause value, which setShowPlayPause also does when it is
        // changed later.
        exoPlayPause.setVisibility(showPlayPause ? View.VISIBLE : View.GONE);
    }

    /**
     * Assumes the context is an AppCompatActivity, both for the lifecycle observer and for the
     * orientation check in onIsPlayingChanged. The four icons are loaded once so
     * onIsPlayingChanged can swap them without further lookups.
     */
    public void initPlayer() {
        playStartIcon = ResourceUtils.getDrawable(getContext(), R.drawable.icon_play_start);
        playStopIcon = ResourceUtils.getDrawable(getContext(), R.drawable.icon_play_stop);
        play1Icon = ResourceUtils.getDrawable(getContext(), R.drawable.icon_play1);
        playIcon = ResourceUtils.getDrawable(getContext(), R.drawable.icon_play);
        ((AppCompatActivity) getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                // The listener is removed, playback is stopped and the player is released, then
                // the field is nulled. The null checks in setVideos, playIfPaused, stopIfPlaying
                // and getCurrentPosition depend on this.
                if (player != null) {
                    player.removeListener(listener);
                    if (player.isPlaying()) { player.stop(); }
                    player.release();
                    player = null;
                }
            }
            @Override public void onCreate(@NonNull LifecycleOwner owner) { DefaultLifecycleObserver.super.onCreate(owner); }
            @Override public void onPause(@NonNull LifecycleOwner owner) { DefaultLifecycleObserver.super.onPause(owner); }
            @Override public void onResume(@NonNull LifecycleOwner owner) { DefaultLifecycleObserver.super.onResume(owner); }
            @Override public void onStart(@NonNull LifecycleOwner owner) { DefaultLifecycleObserver.super.onStart(owner); }
            @Override public void onStop(@NonNull LifecycleOwner owner) { DefaultLifecycleObserver.super.onStop(owner); }
        });
        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        player = new ExoPlayer.Builder(getContext()).build();
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        // The controller and the video surface share one player, so a control tap acts on what is
        // on screen.
        binding.exoController.setPlayer(player);
        binding.playerView.setPlayer(player);

        listener = new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // Every model's isSelected is reset and only the ones whose videoId equals the new
                // mediaId are set. Each match is reported, so duplicate ids give more than one
                // callback. A null item leaves the current selection untouched.
                if (mediaItem != null) {
                    for (int i = 0; i < videoList.size(); i++) {
                        VideoModel model = videoList.get(i);
                        model.isSelected = false;
                        if (mediaItem.mediaId.equals(model.videoId)) {
                            model.isSelected = true;
                            if (playerListener != null) { playerListener.onVideoSelected(model); }
                        }
                    }
                    // The whole range is refreshed because both the old and the new selected rows
                    // can change.
                    rowAdapter.notifyItemRangeChanged(0, rowAdapter.getItemCount());
                }
            }
            @Override public void onIsPlayingChanged(boolean isPlaying) {
                if (playerListener != null) { playerListener.onPlayStateChanged(isPlaying); }
                // The icon pair depends on the activity's requested orientation, not on
                // isSmallScreen: landscape uses start/stop, anything else uses play1/play.
                Drawable icon = ((AppCompatActivity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? (isPlaying ? playStartIcon : playStopIcon) : (isPlaying ? play1Icon : playIcon);
                ImageView playPause = binding.exoController.findViewById(R.id.exoPlayPause);
                playPause.setImageDrawable(icon);
            }
            @Override public void onPlaybackStateChanged(int playbackState) { if (playerListener != null) { playerListener.onPlaybackStateChanged(playbackState); } }
        };
        player.addListener(listener);
        initViews();
    }

    public void setPlayViewBackground(int color) { binding.playerView.setBackgroundColor(color); }

    public void setPlayerListener(PlayerListener playerListener) { this.playerListener = playerListener; }

    /**
     * Callbacks for the host. onViewModeChanged comes from toggleFullscreen, and the other three
     * pass on events from the player listener.
     */
    public interface PlayerListener {
        void onViewModeChanged();
        void onVideoSelected(VideoModel model);
        void onPlayStateChanged(boolean isPlaying);
        void onPlaybackStateChanged(int playbackState);
    }
}
