/*
 * Binds the dialog_homework_requirement layout: inflate builds the tree and always passes it to
 * bind, which resolves each required child by id in declaration order and throws on the first that
 * is absent. On success the constructor stores the ConstraintLayout root, a nested
 * ConstraintLayout container, the numbered requirement views and the title, timing, confirm and
 * unit labels in final fields. Two of the numbered fields, requirement4 and requirement8, are
 * EditText, while the other numbered ones are plain TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

public final class DialogHomeworkRequirementBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTextView;

  /**
   * A second ConstraintLayout nested inside the root; it is a separate view from rootView and is
   * found by id, not by the cast.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView fixedNumberTextView;

  @NonNull
  public final TextView requirement1;

  @NonNull
  public final TextView requirement2;

  @NonNull
  public final TextView requirement3;

  /**
   * EditText, unlike its numbered neighbours, so it accepts typed input and its text can change
   * after binding.
   */
  @NonNull
  public final EditText requirement4;

  @NonNull
  public final TextView requirement5;

  @NonNull
  public final TextView requirement6;

  @NonNull
  public final TextView requirement7;

  /**
   * Also an EditText; requirement4 and requirement8 are the only editable fields in this binding.
   */
  @NonNull
  public final EditText requirement8;

  /**
   * Plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View spaceLineView;

  @NonNull
  public final TextView timingTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitA;

  public DialogHomeworkRequirementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTextView, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView fixedNumberTextView, @NonNull TextView requirement1,
      @NonNull TextView requirement2, @NonNull TextView requirement3,
      @NonNull EditText requirement4, @NonNull TextView requirement5,
      @NonNull TextView requirement6, @NonNull TextView requirement7,
      @NonNull EditText requirement8, @NonNull View spaceLineView,
      @NonNull TextView timingTextView, @NonNull TextView titleTextView,
      @NonNull TextView unitA) {
    this.rootView = rootView;
    this.confirmTextView = confirmTextView;
    this.contentContainer = contentContainer;
    this.fixedNumberTextView = fixedNumberTextView;
    this.requirement1 = requirement1;
    this.requirement2 = requirement2;
    this.requirement3 = requirement3;
    this.requirement4 = requirement4;
    this.requirement5 = requirement5;
    this.requirement6 = requirement6;
    this.requirement7 = requirement7;
    this.requirement8 = requirement8;
    this.spaceLineView = spaceLineView;
    this.timingTextView = timingTextView;
    this.titleTextView = titleTextView;
    this.unitA = unitA;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root, the view bind
    // needs, even when a parent is supplied.
    View root = inflater.inflate(R.layout.dialog_homework_requirement, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkRequirementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break carries the id that failed; with, say,
      // requirement2 and unitA both missing, the message names requirement2, which is checked
      // first.
      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fixedNumberTextView;
      TextView fixedNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixedNumberTextView == null) {
        break missingId;
      }

      id = R.id.requirement1;
      TextView requirement1 = ViewBindings.findChildViewById(rootView, id);
      if (requirement1 == null) {
        break missingId;
      }

      id = R.id.requirement2;
      TextView requirement2 = ViewBindings.findChildViewById(rootView, id);
      if (requirement2 == null) {
        break missingId;
      }

      id = R.id.requirement3;
      TextView requirement3 = ViewBindings.findChildViewById(rootView, id);
      if (requirement3 == null) {
        break missingId;
      }

      id = R.id.requirement4;
      EditText requirement4 = ViewBindings.findChildViewById(rootView, id);
      if (requirement4 == null) {
        break missingId;
      }

      id = R.id.requirement5;
      TextView requirement5 = ViewBindings.findChildViewById(rootView, id);
      if (requirement5 == null) {
        break missingId;
      }

      id = R.id.requirement6;
      TextView requirement6 = ViewBindings.findChildViewById(rootView, id);
      if (requirement6 == null) {
        break missingId;
      }

      id = R.id.requirement7;
      TextView requirement7 = ViewBindings.findChildViewById(rootView, id);
      if (requirement7 == null) {
        break missingId;
      }

      id = R.id.requirement8;
      EditText requirement8 = ViewBindings.findChildViewById(rootView, id);
      if (requirement8 == null) {
        break missingId;
      }

      id = R.id.spaceLineView;
      View spaceLineView = ViewBindings.findChildViewById(rootView, id);
      if (spaceLineView == null) {
        break missingId;
      }

      id = R.id.timingTextView;
      TextView timingTextView = ViewBindings.findChildViewById(rootView, id);
      if (timingTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unitA;
      TextView unitA = ViewBindings.findChildViewById(rootView, id);
      if (unitA == null) {
        break missingId;
      }

      // Only reached once every lookup found a view; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogHomeworkRequirementBinding((ConstraintLayout) rootView, confirmTextView,
          contentContainer, fixedNumberTextView, requirement1, requirement2, requirement3,
          requirement4, requirement5, requirement6, requirement7, requirement8, spaceLineView,
          timingTextView, titleTextView, unitA);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
