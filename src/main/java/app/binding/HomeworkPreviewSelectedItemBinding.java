/*
 * Binds a selected-item layout's ConstraintLayout root and six children: two image views, a
 * RoundedView container and three text views. inflate builds the layout detached, attaches it only
 * on request, and passes the root to bind. bind finds each child by ID in a fixed order and either
 * returns the binding or throws with the first missing view's resource name. The class also offers
 * getRoot, which returns the same root that the public field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.RoundedView;
import androidx.viewbinding.ViewBindings;

public final class HomeworkPreviewSelectedItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedView imageViewContainer;

  @NonNull
  public final TextView tabTextView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the views as given; only bind guarantees they came from this layout.
   */
  public HomeworkPreviewSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull ImageView imageView,
      @NonNull RoundedView imageViewContainer, @NonNull TextView tabTextView,
      @NonNull TextView tagTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.tabTextView = tabTextView;
    this.tagTextView = tagTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the same object as the public rootView field, so either can be handed to a parent or a
   * list holder.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkPreviewSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; addView below runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_item_homework_preview_selected_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkPreviewSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first missing view in the
      // order delete, image, container, tab, tag, title.
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RoundedView imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      // tabTextView and tagTextView are distinct IDs one letter apart; each is looked up and
      // required on its own, so a missing one is reported by its own name.
      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new HomeworkPreviewSelectedItemBinding((ConstraintLayout) rootView, deleteImageView,
          imageView, imageViewContainer, tabTextView, tagTextView, titleTextView);
    }
    // Converts the remembered numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
