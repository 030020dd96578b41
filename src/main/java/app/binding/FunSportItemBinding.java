/*
 * Binds one item layout's ConstraintLayout root and nine child views: image views, a RoundedView
 * container, text views and a ConstraintLayout Group. inflate builds the layout detached, attaches
 * it only when asked, and passes the root to bind. bind resolves the nine children by ID in a
 * fixed order and stops at the first one it cannot find, throwing with that view's resource name.
 * The resulting binding exposes every child as a final field, so callers can update the row
 * without further lookups.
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
import androidx.constraintlayout.widget.Group;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.RoundedView;
import androidx.viewbinding.ViewBindings;

public final class FunSportItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView imageView;

  /**
   * RoundedView is the app's own view type; bind looks it up with the same typed search it uses
   * for framework views.
   */
  @NonNull
  public final RoundedView imageViewContainer;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final ImageView reduceImageView;

  /**
   * A ConstraintLayout Group draws nothing itself; it references other views so their visibility
   * can be switched together, and bind still requires it like any other child.
   */
  @NonNull
  public final Group reduceAndNumberGroup;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the views as given; only bind verifies that each one was actually found.
   */
  public FunSportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImageView,
      @NonNull ImageView imageView, @NonNull RoundedView imageViewContainer,
      @NonNull TextView numberTextView, @NonNull ImageView reduceImageView,
      @NonNull Group reduceAndNumberGroup, @NonNull TextView tagTextView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.numberTextView = numberTextView;
    this.reduceImageView = reduceImageView;
    this.reduceAndNumberGroup = reduceAndNumberGroup;
    this.tagTextView = tagTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FunSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so addView below is the sole attach point; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_fun_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunSportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID here is add while the field is addImageView, so a failure at this step
      // reports a name ending in id/add, not the field name.
      id = R.id.add;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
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

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      // Same mismatch as above: the ID is reduce but the field is reduceImageView, so error
      // messages name id/reduce.
      id = R.id.reduce;
      ImageView reduceImageView = ViewBindings.findChildViewById(rootView, id);
      if (reduceImageView == null) {
        break missingId;
      }

      id = R.id.reduceAndNumberGroup;
      Group reduceAndNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (reduceAndNumberGroup == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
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

      // The root is cast to ConstraintLayout only after all nine lookups pass; any other root type
      // throws ClassCastException here.
      return new FunSportItemBinding((ConstraintLayout) rootView, addImageView, imageView,
          imageViewContainer, numberTextView, reduceImageView, reduceAndNumberGroup, tagTextView,
          timeTextView, titleTextView);
    }
    // Reached only by a break, when id still holds the first missing view's ID; it is converted to
    // a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
