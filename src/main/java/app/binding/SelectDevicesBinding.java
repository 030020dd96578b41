/*
 * Binds the views of one device group item: the count and range texts, the expand icon, the group
 * checkbox and the device RecyclerView with its FrameLayout container. inflate sizes the root
 * against the optional parent and attaches it only when asked. bind looks up the six ids in order
 * and throws naming the first absent one. getRoot returns the ConstraintLayout root for callers
 * that add the view themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

/**
 * Binding for view_item_select_devices: one device group with its select-all checkbox and device grid.
 */
public final class SelectDevicesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deviceListLayout;

  @NonNull
  public final TextView deviceNumberTextView;

  @NonNull
  public final ImageView expandIcon;

  /**
   * A CheckBox, so it keeps its own checked state and can take an OnCheckedChangeListener from the
   * caller.
   */
  @NonNull
  public final CheckBox groupCheckbox;

  @NonNull
  public final TextView rangeTextView;

  @NonNull
  public final RecyclerView recyclerView;

  public SelectDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout deviceListLayout, @NonNull TextView deviceNumberTextView, @NonNull ImageView expandIcon, @NonNull CheckBox groupCheckbox, @NonNull TextView rangeTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deviceListLayout = deviceListLayout;
    this.deviceNumberTextView = deviceNumberTextView;
    this.expandIcon = expandIcon;
    this.groupCheckbox = groupCheckbox;
    this.rangeTextView = rangeTextView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the root
    // parent-appropriate layout parameters either way; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_item_select_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup. When groupCheckbox is absent, for example, the block exits
    // with id equal to R.id.groupCheckbox, and rangeTextView and recyclerView are not looked up.
    missingId: {
      id = R.id.deviceListLayout;
      FrameLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }

      id = R.id.deviceNumberTextView;
      TextView deviceNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberTextView == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.groupCheckbox;
      CheckBox groupCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (groupCheckbox == null) {
        break missingId;
      }

      id = R.id.rangeTextView;
      TextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SelectDevicesBinding((ConstraintLayout) rootView, deviceListLayout, deviceNumberTextView, expandIcon, groupCheckbox, rangeTextView, recyclerView);
    }
    // Converts the id to its resource name so the NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
