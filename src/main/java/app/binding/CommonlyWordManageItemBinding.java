/*
 * Gives typed access to a row layout's root and three children: one text view and two image views.
 * inflate creates the layout detached, attaches it only when asked, and passes the root to bind.
 * bind finds each child by ID and either returns the binding or throws with the resource name of
 * the first view that is absent.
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
import androidx.viewbinding.ViewBindings;

public final class CommonlyWordManageItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView editImageView;

  /**
   * Assigns the views without validation; instances built through bind are guaranteed to hold
   * views found under this row's root.
   */
  public CommonlyWordManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull ImageView deleteImageView,
      @NonNull ImageView editImageView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.deleteImageView = deleteImageView;
    this.editImageView = editImageView;
  }

  @NonNull
  public static CommonlyWordManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens only through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_commonly_word_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonlyWordManageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order content, delete, edit, and id is updated before each one, so the
      // exception reports the first missing view even if later ones are also absent.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.editImageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found; a root of
      // another type throws ClassCastException here.
      return new CommonlyWordManageItemBinding((ConstraintLayout) rootView, contentTextView,
          deleteImageView, editImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
