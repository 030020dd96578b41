/*
 * Binds a layout's ConstraintLayout root and its two text views into one object. inflate builds
 * the layout detached, attaches it only on request, and defers to bind. bind casts the root first,
 * then looks up the content text and the toggle text, throwing with the missing view's resource
 * name if either lookup fails.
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

public final class ExpandAndCollectItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView expandAndCollectTextView;

  /**
   * rootLayout is the same object as rootView, because bind passes one cast reference into both
   * parameters, so the two fields are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ExpandAndCollectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView contentTextView,
      @NonNull TextView expandAndCollectTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentTextView = contentTextView;
    this.expandAndCollectTextView = expandAndCollectTextView;
  }

  @NonNull
  public static ExpandAndCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; addView below attaches it only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_costom_expand_and_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandAndCollectItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any ID check.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names whichever of the two text
      // views was missing.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.expandAndCollectTextView;
      TextView expandAndCollectTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandAndCollectTextView == null) {
        break missingId;
      }

      return new ExpandAndCollectItemBinding(rootLayout, rootLayout, contentTextView,
          expandAndCollectTextView);
    }
    // Turns the remembered numeric ID into its resource name so the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
