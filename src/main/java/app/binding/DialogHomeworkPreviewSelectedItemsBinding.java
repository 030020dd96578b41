/*
 * Binds the dialog_homework_preview_selected_items layout, whose only required child is a
 * HomeworkSelectPreviewView stored in the field recyclerView; inflate always passes the new tree
 * to bind, which throws when that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.HomeworkSelectPreviewView;

public final class DialogHomeworkPreviewSelectedItemsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as HomeworkSelectPreviewView, not RecyclerView, so that class's own methods need no
   * cast.
   */
  @NonNull
  public final HomeworkSelectPreviewView recyclerView;

  public DialogHomeworkPreviewSelectedItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeworkSelectPreviewView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkPreviewSelectedItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkPreviewSelectedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_homework_preview_selected_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkPreviewSelectedItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // Only one child is checked, so a failure here always reports the recyclerView id.
      id = R.id.recyclerView;
      HomeworkSelectPreviewView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or the cast throws ClassCastException.
      return new DialogHomeworkPreviewSelectedItemsBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
