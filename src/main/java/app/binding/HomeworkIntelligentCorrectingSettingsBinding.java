/*
 * Binds the activity_homework_intelligent_correcting_settings layout. One inflate overload
 * inflates without a parent. The other can add the result to a given parent. Both then call bind,
 * which resolves eleven children by id in a fixed order and passes them to the constructor. By
 * name, the fields form two matching sets of four views, one prefixed automaticComment and one
 * prefixed incompleteReminder, plus a line and a separator. If any lookup fails, bind throws a
 * NullPointerException naming that id, and no instance is built.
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
import com.valtavik.ToofunSports.tefansport.ui.views.ActionBar;

public final class HomeworkIntelligentCorrectingSettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup is generic, so a view with this id but a different class fails with
   * ClassCastException at the assignment in bind, not inside the lookup.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final View automaticCommentBackgroundView;

  @NonNull
  public final ImageView automaticCommentImageView;

  @NonNull
  public final TextView automaticCommentSwitchTextView;

  @NonNull
  public final TextView automaticCommentTextView;

  @NonNull
  public final View incompleteReminderBackgroundView;

  @NonNull
  public final ImageView incompleteReminderImageView;

  @NonNull
  public final TextView incompleteReminderSwitchTextView;

  @NonNull
  public final TextView incompleteReminderTextView;

  @NonNull
  public final View viewLineView;

  @NonNull
  public final View viewSeparator;

  /**
   * Only stores references. bind is the caller that ensures each one was found.
   */
  public HomeworkIntelligentCorrectingSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull View automaticCommentBackgroundView,
      @NonNull ImageView automaticCommentImageView,
      @NonNull TextView automaticCommentSwitchTextView, @NonNull TextView automaticCommentTextView,
      @NonNull View incompleteReminderBackgroundView,
      @NonNull ImageView incompleteReminderImageView,
      @NonNull TextView incompleteReminderSwitchTextView,
      @NonNull TextView incompleteReminderTextView, @NonNull View viewLineView,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.automaticCommentBackgroundView = automaticCommentBackgroundView;
    this.automaticCommentImageView = automaticCommentImageView;
    this.automaticCommentSwitchTextView = automaticCommentSwitchTextView;
    this.automaticCommentTextView = automaticCommentTextView;
    this.incompleteReminderBackgroundView = incompleteReminderBackgroundView;
    this.incompleteReminderImageView = incompleteReminderImageView;
    this.incompleteReminderSwitchTextView = incompleteReminderSwitchTextView;
    this.incompleteReminderTextView = incompleteReminderTextView;
    this.viewLineView = viewLineView;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Hands back the stored root, not a copy, so changes made through it affect the tree this
   * binding holds.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root tag's layout_* sizes are not converted to LayoutParams here.
   */
  @NonNull
  public static HomeworkIntelligentCorrectingSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the LayoutParams type even when nothing is attached. A true attachToParent
   * with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static HomeworkIntelligentCorrectingSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the new root instead of parent, which is the
    // view bind has to receive.
    View root = inflater.inflate(R.layout.activity_homework_intelligent_correcting_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the subtrees of rootView's children, so it never matches rootView itself.
   * When two descendants share an id, the first in child order wins.
   */
  @NonNull
  public static HomeworkIntelligentCorrectingSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Reaching past this block is possible only by a break, because the success path returns
    // inside it.
    missingId: {
      // The id is set before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.automaticCommentBackgroundView;
      View automaticCommentBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (automaticCommentBackgroundView == null) {
        break missingId;
      }

      id = R.id.automaticCommentImageView;
      ImageView automaticCommentImageView = ViewBindings.findChildViewById(rootView, id);
      if (automaticCommentImageView == null) {
        break missingId;
      }

      id = R.id.automaticCommentSwitchTextView;
      TextView automaticCommentSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (automaticCommentSwitchTextView == null) {
        break missingId;
      }

      id = R.id.automaticCommentTextView;
      TextView automaticCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (automaticCommentTextView == null) {
        break missingId;
      }

      id = R.id.incompleteReminderBackgroundView;
      View incompleteReminderBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (incompleteReminderBackgroundView == null) {
        break missingId;
      }

      id = R.id.incompleteReminderImageView;
      ImageView incompleteReminderImageView = ViewBindings.findChildViewById(rootView, id);
      if (incompleteReminderImageView == null) {
        break missingId;
      }

      id = R.id.incompleteReminderSwitchTextView;
      TextView incompleteReminderSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (incompleteReminderSwitchTextView == null) {
        break missingId;
      }

      id = R.id.incompleteReminderTextView;
      TextView incompleteReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (incompleteReminderTextView == null) {
        break missingId;
      }

      id = R.id.viewLineView;
      View viewLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewLineView == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // All eleven children are non-null here, and the cast requires the root tag to be a
      // ConstraintLayout.
      return new HomeworkIntelligentCorrectingSettingsBinding((ConstraintLayout) rootView,
          actionBar, automaticCommentBackgroundView, automaticCommentImageView,
          automaticCommentSwitchTextView, automaticCommentTextView,
          incompleteReminderBackgroundView, incompleteReminderImageView,
          incompleteReminderSwitchTextView, incompleteReminderTextView, viewLineView, viewSeparator);
    }
    // getResourceName gives the package:type/entry form, so a missing viewSeparator is reported
    // with a name ending in id/viewSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
