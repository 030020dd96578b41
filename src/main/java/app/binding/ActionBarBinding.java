/*
 * Holds typed references to the action bar layout's views, so callers skip repeated id lookups.
 * inflate builds the view tree and passes its root to bind. bind finds each required child by id
 * and returns a binding, or throws naming the first child it cannot find. The root view also
 * serves as the title layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView rightTextView;

  /**
   * Same object as root, because bind casts the root view instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTextView;

  public ActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backContainer, @NonNull ImageView rightImageView,
      @NonNull TextView rightTextView, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleTextView) {
    this.root = rootView;
    this.backContainer = backContainer;
    this.rightImageView = rightImageView;
    this.rightTextView = rightTextView;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate would return the parent instead of the new
    // root, and bind would then search the wrong view; the parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.view_action_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backContainer;
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root, which is the title layout
      // here, is taken by a cast; a root of another type throws ClassCastException.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActionBarBinding((ConstraintLayout) rootView, backContainer, rightImageView,
          rightTextView, titleLayout, titleTextView);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null; e.g. with
    // backContainer present but rightImageView absent, the message names rightImageView and the
    // later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
