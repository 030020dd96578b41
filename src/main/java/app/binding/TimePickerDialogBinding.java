/*
 * Binds the time picker dialog: submit and cancel text views plus a nested date-time picker. bind
 * finds the included view by the id yearMonthDay and hands it to DateTimePickerBinding.bind. The
 * result chains both bindings, and a missing wheel or label inside the include fails in that
 * nested call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class TimePickerDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView cancelButton;

  /**
   * Nested binding for the included picker, built from the view with id yearMonthDay rather than
   * from a view of its own field type.
   */
  @NonNull
  public final DateTimePickerBinding dateTimePicker;

  public TimePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull TextView cancelButton,
      @NonNull DateTimePickerBinding dateTimePicker) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.cancelButton = cancelButton;
    this.dateTimePicker = dateTimePicker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that inflate returns the new root, which bind needs;
    // addView attaches it afterwards if asked.
    View root = inflater.inflate(R.layout.dialog_pickerview_time2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.yearMonthDay;
      // Found as a plain View. DateTimePickerBinding.bind then casts it to ConstraintLayout and
      // checks its children, so a missing child there throws with that child's id instead of
      // yearMonthDay.
      View yearMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthDay == null) {
        break missingId;
      }
      DateTimePickerBinding dateTimePicker = DateTimePickerBinding.bind(yearMonthDay);

      return new TimePickerDialogBinding((ConstraintLayout) rootView, btnSubmit, cancelButton,
          dateTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
