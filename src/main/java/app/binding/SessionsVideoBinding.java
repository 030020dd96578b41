/*
 * Binds the view_item_sessions_video item layout, whose root is a RoundedView rather than a
 * standard container. inflate builds the item with the parent's LayoutParams, attaching it only on
 * request, and passes the root to bind. bind resolves nine children, including a media3
 * PlayerView, a ProgressBar and several text and image views. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id. Callers reach the root through the public
 * rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.RoundedView;

public final class SessionsVideoBinding {
  /**
   * Set from the view given to bind, cast to RoundedView. A root of another class throws
   * ClassCastException at that cast.
   */
  @NonNull
  public final RoundedView rootView;

  @NonNull
  public final TextView continuePlay;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView groupNumberTextView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView placeImageView;

  /**
   * A media3 PlayerView, typed here so callers can attach a player to it without casting.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only assigns fields. bind is the path that ensures none of the views is null.
   */
  public SessionsVideoBinding(@NonNull RoundedView rootView, @NonNull TextView continuePlay,
      @NonNull ImageView exoPlay, @NonNull TextView groupNumberTextView,
      @NonNull View overlayView, @NonNull ImageView placeImageView,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.continuePlay = continuePlay;
    this.exoPlay = exoPlay;
    this.groupNumberTextView = groupNumberTextView;
    this.overlayView = overlayView;
    this.placeImageView = placeImageView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * A true attachToParent requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static SessionsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the item root rather than parent.
    View root = inflater.inflate(R.layout.view_item_sessions_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the subtrees under rootView's children, not rootView itself. If rootView
   * is not a ViewGroup, the first lookup returns null and the error names continuePlay.
   */
  @NonNull
  public static SessionsVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Success returns from inside the block, so falling past it means a lookup broke out with its
    // id still in id.
    missingId: {
      id = R.id.continuePlay;
      TextView continuePlay = ViewBindings.findChildViewById(rootView, id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.exoPlay;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.groupNumberTextView;
      TextView groupNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNumberTextView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.placeImageView;
      ImageView placeImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeImageView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All nine children were found by this point. Only the root cast can still fail.
      return new SessionsVideoBinding((RoundedView) rootView, continuePlay, exoPlay,
          groupNumberTextView, overlayView, placeImageView, playerView, progressBar, timeTextView,
          titleTextView);
    }
    // Expands the failing integer into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
