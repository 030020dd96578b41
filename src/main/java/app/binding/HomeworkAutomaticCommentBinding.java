/*
 * Finds the three views of the automatic comment screen under a ConstraintLayout root and keeps
 * them as fields. inflate builds the layout with no parent and passes it to bind, which looks up
 * each id in turn and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

/**
 * Binding for activity_homework_automatic_comment: the automatic comment switch and its rules.
 */
public final class HomeworkAutomaticCommentBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addRuleLayout;

  @NonNull
  public final SwitchCompat autoCommentSwitch;

  @NonNull
  public final RecyclerView ruleList;

  public HomeworkAutomaticCommentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addRuleLayout, @NonNull SwitchCompat autoCommentSwitch, @NonNull RecyclerView ruleList) {
    this.rootView = rootView;
    this.addRuleLayout = addRuleLayout;
    this.autoCommentSwitch = autoCommentSwitch;
    this.ruleList = ruleList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkAutomaticCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes have nothing to resolve against;
    // the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_homework_automatic_comment, null, false));
  }

  @NonNull
  public static HomeworkAutomaticCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so on a break id names the view that was missing.
    // The code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.addRuleLayout;
      LinearLayout addRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRuleLayout == null) {
        break missingId;
      }

      id = R.id.autoCommentSwitch;
      SwitchCompat autoCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoCommentSwitch == null) {
        break missingId;
      }

      id = R.id.ruleList;
      RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
      if (ruleList == null) {
        break missingId;
      }

      return new HomeworkAutomaticCommentBinding((ConstraintLayout) rootView, addRuleLayout, autoCommentSwitch, ruleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
