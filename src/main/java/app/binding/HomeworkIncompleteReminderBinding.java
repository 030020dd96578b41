/*
 * Binds the activity_homework_incomplete_reminder layout. Either inflate overload builds the tree
 * and passes its root to bind, which resolves eleven children by id and hands them, with the root,
 * to the constructor. A lookup that finds nothing ends the search immediately and bind throws,
 * naming that id. An instance therefore exists only when every child was found, and its final
 * fields keep pointing at the same views for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.ActionBar;

public final class HomeworkIncompleteReminderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup is generic, so the cast to this class happens at the assignment in bind. A view
   * with this id but another class fails there with ClassCastException.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final View automaticReminderBackgroundView;

  @NonNull
  public final ImageView automaticReminderImageView;

  @NonNull
  public final TextView automaticReminderTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View reminderBackground;

  @NonNull
  public final TextView reminderTextView;

  @NonNull
  public final TextView reminderTimeContentTextView;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to each view it references.
   */
  @NonNull
  public final Group timeGroup;

  /**
   * Assigns each argument to its field and nothing more. Callers outside bind are responsible for
   * passing found, non-null views.
   */
  public HomeworkIncompleteReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull View automaticReminderBackgroundView,
      @NonNull ImageView automaticReminderImageView, @NonNull TextView automaticReminderTextView,
      @NonNull TextView hintTextView, @NonNull View lineView, @NonNull View reminderBackground,
      @NonNull TextView reminderTextView, @NonNull TextView reminderTimeContentTextView,
      @NonNull SwitchCompat switchView, @NonNull Group timeGroup) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.automaticReminderBackgroundView = automaticReminderBackgroundView;
    this.automaticReminderImageView = automaticReminderImageView;
    this.automaticReminderTextView = automaticReminderTextView;
    this.hintTextView = hintTextView;
    this.lineView = lineView;
    this.reminderBackground = reminderBackground;
    this.reminderTextView = reminderTextView;
    this.reminderTimeContentTextView = reminderTimeContentTextView;
    this.switchView = switchView;
    this.timeGroup = timeGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root tag's layout_* sizes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static HomeworkIncompleteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static HomeworkIncompleteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root rather than parent. The
    // root is attached afterwards only on request.
    View root = inflater.inflate(R.layout.activity_homework_incomplete_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView, not rootView itself, through its children in order. A rootView that
   * is not a ViewGroup yields null at the first lookup, so the error names actionBar.
   */
  @NonNull
  public static HomeworkIncompleteReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Success returns from inside the block, so the lines after the block run only after a break.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.automaticReminderBackgroundView;
      View automaticReminderBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (automaticReminderBackgroundView == null) {
        break missingId;
      }

      id = R.id.automaticReminderImageView;
      ImageView automaticReminderImageView = ViewBindings.findChildViewById(rootView, id);
      if (automaticReminderImageView == null) {
        break missingId;
      }

      id = R.id.automaticReminderTextView;
      TextView automaticReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (automaticReminderTextView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.reminderBackground;
      View reminderBackground = ViewBindings.findChildViewById(rootView, id);
      if (reminderBackground == null) {
        break missingId;
      }

      id = R.id.reminderTextView;
      TextView reminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextView == null) {
        break missingId;
      }

      id = R.id.reminderTimeContentTextView;
      TextView reminderTimeContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeContentTextView == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root tag is not a ConstraintLayout.
      return new HomeworkIncompleteReminderBinding((ConstraintLayout) rootView, actionBar,
          automaticReminderBackgroundView, automaticReminderImageView, automaticReminderTextView,
          hintTextView, lineView, reminderBackground, reminderTextView, reminderTimeContentTextView,
          switchView, timeGroup);
    }
    // Converts the failing integer id into its package:type/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
