/*
 * Binds the view_item_tag_type item layout. inflate builds the item under the given parent,
 * attaching it only if asked. bind then resolves the FlowLayout and CheckBox children by id,
 * throwing with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.FlowLayout;

public final class TagTypeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final CheckBox typeTitleCheckbox;

  /**
   * Stores the root and both children without checks.
   */
  public TagTypeBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull CheckBox typeTitleCheckbox) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.typeTitleCheckbox = typeTitleCheckbox;
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static TagTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_tag_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups search below rootView's children, and flowLayout is checked first, so it is the
   * name reported when both are absent.
   */
  @NonNull
  public static TagTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.typeTitleCheckbox;
      CheckBox typeTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleCheckbox == null) {
        break missingId;
      }

      // The cast requires the item's root tag to be a ConstraintLayout.
      return new TagTypeBinding((ConstraintLayout) rootView, flowLayout, typeTitleCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
