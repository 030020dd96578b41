/*
 * Binds the rounded bottom dialog layout: a RoundedView root holding a content FrameLayout and a
 * top view FrameLayout. inflate builds the tree. bind checks contentLayout, then topViewContainer,
 * and throws naming the first one absent. Otherwise the binding exposes all three views.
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

public final class RoundedBottomDialogBinding {
  @NonNull
  public final RoundedView root;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout topViewContainer;

  public RoundedBottomDialogBinding(@NonNull RoundedView rootView,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout topViewContainer) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.topViewContainer = topViewContainer;
  }

  @NonNull
  public RoundedView getRoot() {
    return root;
  }

  @NonNull
  public static RoundedBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate would return the parent, not this root, and
    // bind would search the wrong view; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_rounded_corners_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only once contentLayout is found, so if both views are absent the message names
      // contentLayout.
      id = R.id.topViewContainer;
      FrameLayout topViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewContainer == null) {
        break missingId;
      }

      // The root is cast to RoundedView only after both children are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new RoundedBottomDialogBinding((RoundedView) rootView, contentLayout,
          topViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
