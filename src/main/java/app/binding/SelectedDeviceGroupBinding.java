/*
 * Binds the view_item_selected_device_group item layout. inflate builds the item using the given
 * parent's LayoutParams, attaching it only if asked. bind resolves four children by id and throws
 * with the name of the first one missing. Callers reach the root through the public rootView
 * field.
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
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

public final class SelectedDeviceGroupBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final TextView devicesNumberTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the four children and the root without checks. bind supplies only views it has found.
   */
  public SelectedDeviceGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull TextView devicesNumberTextView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.devicesNumberTextView = devicesNumberTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static SelectedDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the new item root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.view_item_selected_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through rootView's children in order and ignore rootView itself. If rootView is not
   * a ViewGroup, the first lookup returns null and the error names deleteImageView.
   */
  @NonNull
  public static SelectedDeviceGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Success returns from inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.devicesNumberTextView;
      TextView devicesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (devicesNumberTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the item's root tag to be a ConstraintLayout, and throws
      // ClassCastException otherwise.
      return new SelectedDeviceGroupBinding((ConstraintLayout) rootView, deleteImageView,
          devicesNumberTextView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
