/*
 * Binds the permissions hint dialog: a FrameLayout root with title and content TextViews. inflate
 * builds the tree and bind finds both texts, throwing with the resource name of whichever is
 * absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class PermissionsHintBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Looked up by the id content, not contentTextView.
   */
  @NonNull
  public final TextView contentTextView;

  /**
   * Looked up by the id title.
   */
  @NonNull
  public final TextView titleTextView;

  public PermissionsHintBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTextView,
      @NonNull TextView titleTextView) {
    this.root = rootView;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the new root; a given parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_permissions_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // content is searched before title, so when both are absent the exception names content.
    missingId: {
      id = R.id.content;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new PermissionsHintBinding((FrameLayout) rootView, contentTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
