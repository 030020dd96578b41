/*
 * Binds the view_score_range layout: a ConstraintLayout root with five numbered text views and
 * five numbered progress views. inflate creates the tree and passes it to bind, which checks each
 * child in order, textView1 to textView5 then viewProgress1 to viewProgress5, and throws on the
 * first one absent. This class has no getRoot and no parent-less inflate overload, so callers read
 * the public rootView field and always pass a parent argument, which may be null.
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
import com.valtavik.ToofunSports.tefansport.ui.views.RoundedView;

public final class ViewScoreRangeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * RoundedView at both ends, viewProgress1 and viewProgress5, while the three between are plain
   * View fields.
   */
  @NonNull
  public final RoundedView viewProgress1;

  /**
   * Plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewProgress2;

  @NonNull
  public final View viewProgress3;

  @NonNull
  public final View viewProgress4;

  @NonNull
  public final RoundedView viewProgress5;

  public ViewScoreRangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull RoundedView viewProgress1,
      @NonNull View viewProgress2, @NonNull View viewProgress3, @NonNull View viewProgress4,
      @NonNull RoundedView viewProgress5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.viewProgress1 = viewProgress1;
    this.viewProgress2 = viewProgress2;
    this.viewProgress3 = viewProgress3;
    this.viewProgress4 = viewProgress4;
    this.viewProgress5 = viewProgress5;
  }

  @NonNull
  public static ViewScoreRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind needs; parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.view_score_range, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoreRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id first means a break carries the failed id; with textView3 and viewProgress2
      // both missing, only textView3 is reported.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.viewProgress1;
      RoundedView viewProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress1 == null) {
        break missingId;
      }

      id = R.id.viewProgress2;
      View viewProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress2 == null) {
        break missingId;
      }

      id = R.id.viewProgress3;
      View viewProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress3 == null) {
        break missingId;
      }

      id = R.id.viewProgress4;
      View viewProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress4 == null) {
        break missingId;
      }

      id = R.id.viewProgress5;
      RoundedView viewProgress5 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress5 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs a ConstraintLayout root or it
      // throws ClassCastException.
      return new ViewScoreRangeBinding((ConstraintLayout) rootView, textView1, textView2, textView3,
          textView4, textView5, viewProgress1, viewProgress2, viewProgress3, viewProgress4,
          viewProgress5);
    }
    // Resource name of the last id tried, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
