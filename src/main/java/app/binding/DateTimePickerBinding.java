/*
 * Binds the date-time picker layout into one object of final references: six WheelView pickers for
 * year, month, day, hour, minute and second, each with a TextView, plus two background views. bind
 * works on an existing view tree, such as the included view that TimePickerDialogBinding hands it.
 * It checks each child in a fixed order and throws naming the first missing id. The root is stored
 * twice, as root and as container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.pickerview.lib.WheelView;

import androidx.viewbinding.ViewBindings;

public final class DateTimePickerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View backgroundView1;

  @NonNull
  public final View backgroundView2;

  @NonNull
  public final WheelView dayPicker;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final WheelView hourPicker;

  @NonNull
  public final TextView hourTextView;

  @NonNull
  public final WheelView minPicker;

  @NonNull
  public final TextView minTextView;

  @NonNull
  public final WheelView monthPicker;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final WheelView secondPicker;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final WheelView yearPicker;

  /**
   * Same object as root; bind fills it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView yearTextView;

  /**
   * Stores the given references without checks; bind is the path that ensures each one is
   * non-null.
   */
  public DateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView1, @NonNull View backgroundView2, @NonNull WheelView dayPicker,
      @NonNull TextView dayTextView, @NonNull WheelView hourPicker, @NonNull TextView hourTextView,
      @NonNull WheelView minPicker, @NonNull TextView minTextView, @NonNull WheelView monthPicker,
      @NonNull TextView monthTextView, @NonNull WheelView secondPicker,
      @NonNull TextView secondTextView, @NonNull WheelView yearPicker,
      @NonNull ConstraintLayout container, @NonNull TextView yearTextView) {
    this.root = rootView;
    this.backgroundView1 = backgroundView1;
    this.backgroundView2 = backgroundView2;
    this.dayPicker = dayPicker;
    this.dayTextView = dayTextView;
    this.hourPicker = hourPicker;
    this.hourTextView = hourTextView;
    this.minPicker = minPicker;
    this.minTextView = minTextView;
    this.monthPicker = monthPicker;
    this.monthTextView = monthTextView;
    this.secondPicker = secondPicker;
    this.secondTextView = secondTextView;
    this.yearPicker = yearPicker;
    this.container = container;
    this.yearTextView = yearTextView;
  }

  /**
   * Lookups run in field order from backgroundView1 to yearTextView, and the first null leaves the
   * labeled block with id still set to that view's id.
   */
  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backgroundView1;
      View backgroundView1 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView1 == null) {
        break missingId;
      }

      id = R.id.backgroundView2;
      View backgroundView2 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView2 == null) {
        break missingId;
      }

      // The picker ids are the plain names day, hour, min, month, second and year, while the
      // fields add a Picker suffix, so a layout id named dayPicker would not be found here.
      id = R.id.day;
      WheelView dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.hourTextView;
      TextView hourTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourTextView == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minPicker = ViewBindings.findChildViewById(rootView, id);
      if (minPicker == null) {
        break missingId;
      }

      id = R.id.minTextView;
      TextView minTextView = ViewBindings.findChildViewById(rootView, id);
      if (minTextView == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root view is the container, so it is cast rather than searched for, because
      // findChildViewById looks only beneath rootView; a root that is not a ConstraintLayout
      // throws ClassCastException here, before yearTextView is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.yearTextView;
      TextView yearTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearTextView == null) {
        break missingId;
      }

      // The same cast rootView fills both root and container.
      return new DateTimePickerBinding((ConstraintLayout) rootView, backgroundView1,
          backgroundView2, dayPicker, dayTextView, hourPicker, hourTextView, minPicker,
          minTextView, monthPicker, monthTextView, secondPicker, secondTextView, yearPicker,
          container, yearTextView);
    }
    // Example: if every view up to hour is found but hourTextView is absent, id is
    // R.id.hourTextView and the message carries that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
