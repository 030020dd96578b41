/*
 * Binds the video player view: a media3 PlayerView, a PlayerControlView, a RecyclerView and a
 * title under a ConstraintLayout root. inflate builds the tree and bind looks up the four children
 * in order. It returns a binding, or throws with the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class ViewVideoPlayerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PlayerControlView exoController;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  public ViewVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerControlView exoController, @NonNull PlayerView playerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView) {
    this.root = rootView;
    this.exoController = exoController;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate would return the parent instead of the new
    // root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookup order is exoController, playerView, recyclerView, titleTextView; e.g. a layout with
    // everything but recyclerView yields a message naming recyclerView, and titleTextView is never
    // searched.
    missingId: {
      id = R.id.exoController;
      PlayerControlView exoController = ViewBindings.findChildViewById(rootView, id);
      if (exoController == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, only after all four
      // children are found.
      return new ViewVideoPlayerBinding((ConstraintLayout) rootView, exoController, playerView,
          recyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
