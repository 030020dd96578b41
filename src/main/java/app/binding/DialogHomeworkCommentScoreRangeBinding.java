/*
 * Binds the dialog_homework_comment_score_range layout: inflate creates the tree and always hands
 * it to bind, which looks up the score-range widget, its label and the cancel and confirm text
 * views, failing on the first one absent. The returned object keeps those references in final
 * fields for the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.ScoreRangeLayout;

public final class DialogHomeworkCommentScoreRangeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView confirmTextView;

  /**
   * Typed as ScoreRangeLayout so its own methods are reachable through the binding without
   * casting.
   */
  @NonNull
  public final ScoreRangeLayout scoreRangeLayout;

  @NonNull
  public final TextView scoreRangeTextView;

  public DialogHomeworkCommentScoreRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView confirmTextView,
      @NonNull ScoreRangeLayout scoreRangeLayout, @NonNull TextView scoreRangeTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
    this.scoreRangeLayout = scoreRangeLayout;
    this.scoreRangeTextView = scoreRangeTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkCommentScoreRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkCommentScoreRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below so that bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_homework_comment_score_range, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws before any binding
    // exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkCommentScoreRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so with two views missing the error names the one
      // checked first, e.g. cancelTextView before confirmTextView.
      id = R.id.cancelTextView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.scoreRangeLayout;
      ScoreRangeLayout scoreRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreRangeLayout == null) {
        break missingId;
      }

      id = R.id.scoreRangeTextView;
      TextView scoreRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreRangeTextView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException after the lookups succeed.
      return new DialogHomeworkCommentScoreRangeBinding((ConstraintLayout) rootView, cancelTextView,
          confirmTextView, scoreRangeLayout, scoreRangeTextView);
    }
    // The id left from the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
