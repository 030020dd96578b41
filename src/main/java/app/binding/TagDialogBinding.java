/*
 * Binds the tag dialog: a ConstraintLayout root with cancel, reset and finish text views and a
 * recycler list. inflate builds the tree from the layout and bind searches for the four children
 * in order, throwing with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class TagDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Field named cancelTextView, but looked up by the id cancleTextView.
   */
  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView finishTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetTextView;

  public TagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTextView,
      @NonNull TextView finishTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView resetTextView) {
    this.root = rootView;
    this.cancelTextView = cancelTextView;
    this.finishTextView = finishTextView;
    this.recyclerView = recyclerView;
    this.resetTextView = resetTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate would return the parent, not the new root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookup order is cancleTextView, finishTextView, recyclerView, resetTextView; if
    // finishTextView and resetTextView are both absent, the message names finishTextView.
    missingId: {
      id = R.id.cancleTextView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.finishTextView;
      TextView finishTextView = ViewBindings.findChildViewById(rootView, id);
      if (finishTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetTextView;
      TextView resetTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, only after all four
      // children are found.
      return new TagDialogBinding((ConstraintLayout) rootView, cancelTextView, finishTextView,
          recyclerView, resetTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
