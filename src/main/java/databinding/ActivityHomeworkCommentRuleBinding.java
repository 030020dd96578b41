/*
 * Binds the views of the homework comment-rule screen: inflate inflates the layout with no parent
 * and passes it to bind, which looks up each required child by id. bind builds the binding only
 * when all eight children are found, and otherwise throws naming the first id it could not find.
 * The constructor just stores the references, and getRoot returns the bound layout root, which
 * bind casts to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

/**
 * Binding for activity_homework_comment_rule: classes, score range, comment level and comments of one rule.
 */
public final class ActivityHomeworkCommentRuleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddComment;

  @NonNull
  public final TextView btnScoreRange;

  @NonNull
  public final TextView btnSelectClass;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView ivCommentLevel;

  @NonNull
  public final RecyclerView rvClasses;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvScoreRange;

  /**
   * Stores the views exactly as given; all checks that they exist happen in bind before this is
   * called.
   */
  public ActivityHomeworkCommentRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddComment, @NonNull TextView btnScoreRange, @NonNull TextView btnSelectClass, @NonNull TextView btnSubmit, @NonNull ImageView ivCommentLevel, @NonNull RecyclerView rvClasses, @NonNull RecyclerView rvComments, @NonNull TextView tvScoreRange) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.btnScoreRange = btnScoreRange;
    this.btnSelectClass = btnSelectClass;
    this.btnSubmit = btnSubmit;
    this.ivCommentLevel = ivCommentLevel;
    this.rvClasses = rvClasses;
    this.rvComments = rvComments;
    this.tvScoreRange = tvScoreRange;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkCommentRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_homework_comment_rule, null, false));
  }

  @NonNull
  public static ActivityHomeworkCommentRuleBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // The first null lookup breaks out of this block, skipping the later lookups and the
    // constructor; the code after the block is reached only through such a break, since the block
    // otherwise ends in a return.
    missingId: {
      id = R.id.btnAddComment;
      TextView btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btnScoreRange;
      TextView btnScoreRange = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreRange == null) {
        break missingId;
      }

      id = R.id.btnSelectClass;
      TextView btnSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectClass == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivCommentLevel;
      ImageView ivCommentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLevel == null) {
        break missingId;
      }

      id = R.id.rvClasses;
      RecyclerView rvClasses = ViewBindings.findChildViewById(rootView, id);
      if (rvClasses == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tvScoreRange;
      TextView tvScoreRange = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRange == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityHomeworkCommentRuleBinding((ConstraintLayout) rootView, btnAddComment, btnScoreRange, btnSelectClass, btnSubmit, ivCommentLevel, rvClasses, rvComments, tvScoreRange);
    }
    // Turns the failing id back into its resource name, so if only tvScoreRange is absent the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
