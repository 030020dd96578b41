/*
 * Binds a test row's title, its add and reduce images, and the reduceAndNumberGroup constraint
 * group under a ConstraintLayout root. inflate sizes the root for an optional parent and attaches
 * it only on request. bind finds the four views in order and throws on the first one that is
 * absent.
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
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

/**
 * Binding for view_item_intelligent_test: a test title with add and reduce buttons.
 */
public final class IntelligentTestItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the layout id add, not addImageView.
   */
  @NonNull
  public final ImageView addImageView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
   * hides that whole set together.
   */
  @NonNull
  public final Group reduceAndNumberGroup;

  /**
   * Looked up under the layout id reduce.
   */
  @NonNull
  public final ImageView reduceImageView;

  @NonNull
  public final TextView titleTextView;

  public IntelligentTestItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImageView, @NonNull Group reduceAndNumberGroup, @NonNull ImageView reduceImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.reduceAndNumberGroup = reduceAndNumberGroup;
    this.reduceImageView = reduceImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static IntelligentTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_intelligent_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntelligentTestItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is add, reduceAndNumberGroup, reduce, titleTextView; id holds whichever was
      // tried last when a break happens.
      id = R.id.add;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.reduceAndNumberGroup;
      Group reduceAndNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (reduceAndNumberGroup == null) {
        break missingId;
      }

      id = R.id.reduce;
      ImageView reduceImageView = ViewBindings.findChildViewById(rootView, id);
      if (reduceImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new IntelligentTestItemBinding((ConstraintLayout) rootView, addImageView, reduceAndNumberGroup, reduceImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
