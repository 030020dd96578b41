/*
 * Binds the homework section selection dialog layout. Under its LinearLayout root are a close
 * image, a confirm text, a content container, an image container, a recycler list, and a top video
 * container with a video image and play icon. inflate builds the tree from the layout resource and
 * passes it to bind. bind looks up each child in a fixed order and either returns a binding
 * holding them all or throws naming the first absent id. Callers then use the public fields or
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class HomeworkSelectSectionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout imageViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topVideoContainer;

  @NonNull
  public final ImageView videoImageView;

  @NonNull
  public final ImageView videoPlay;

  public HomeworkSelectSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView confirmTextView,
      @NonNull ConstraintLayout contentContainer, @NonNull FrameLayout imageViewContainer,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout topVideoContainer,
      @NonNull ImageView videoImageView, @NonNull ImageView videoPlay) {
    this.root = rootView;
    this.closeImageView = closeImageView;
    this.confirmTextView = confirmTextView;
    this.contentContainer = contentContainer;
    this.imageViewContainer = imageViewContainer;
    this.recyclerView = recyclerView;
    this.topVideoContainer = topVideoContainer;
    this.videoImageView = videoImageView;
    this.videoPlay = videoPlay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no parent-derived layout params and
   * is left for the caller to place.
   */
  @NonNull
  public static HomeworkSelectSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSelectSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the new root and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_homework_select_section, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child here is found by search and none of them is the root, so the root is cast only at
   * the end, to LinearLayout.
   */
  @NonNull
  public static HomeworkSelectSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      FrameLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topVideoContainer;
      FrameLayout topVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topVideoContainer == null) {
        break missingId;
      }

      id = R.id.videoImageView;
      ImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoImageView == null) {
        break missingId;
      }

      id = R.id.videoPlay;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, and only after all
      // eight lookups have succeeded.
      return new HomeworkSelectSectionBinding((LinearLayout) rootView, closeImageView,
          confirmTextView, contentContainer, imageViewContainer, recyclerView, topVideoContainer,
          videoImageView, videoPlay);
    }
    // Only the first missing view is reported: with closeImageView and confirmTextView found but
    // contentContainer absent, the message names contentContainer and the remaining five views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
