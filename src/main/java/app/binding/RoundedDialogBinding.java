/*
 * Binds the rounded dialog layout, a RoundedView root with one content FrameLayout; inflate builds
 * the tree and bind finds the content layout or throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.RoundedView;

import androidx.viewbinding.ViewBindings;

public final class RoundedDialogBinding {
  @NonNull
  public final RoundedView root;

  @NonNull
  public final FrameLayout contentLayout;

  public RoundedDialogBinding(@NonNull RoundedView rootView, @NonNull FrameLayout contentLayout) {
    this.root = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public RoundedView getRoot() {
    return root;
  }

  @NonNull
  public static RoundedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the new root for bind; attaching, if asked, follows
    // via addView.
    View root = inflater.inflate(R.layout.fragment_rounded_corners_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // With a single lookup, any missing-view exception from this method names contentLayout.
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RoundedView, after the child was
      // found.
      return new RoundedDialogBinding((RoundedView) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
