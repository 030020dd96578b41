/*
 * Binds the view_item_video_follow item layout. inflate builds the item with the given parent's
 * LayoutParams, attaching it only on request, and passes the root to bind. bind resolves six
 * children by id, in order, and passes them to the constructor. The first lookup that returns null
 * ends the search, and bind throws a NullPointerException naming that id.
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
import com.valtavik.ToofunSports.tefansport.ui.views.RoundedView;

public final class VideoFollowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as RoundedView, so bind's generic lookup casts to that class at the assignment, and a
   * view of another class with this id throws ClassCastException.
   */
  @NonNull
  public final RoundedView imageViewContainer;

  @NonNull
  public final TextView selectCoursesTextView;

  @NonNull
  public final TextView suitableGradesTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalSectionTextView;

  /**
   * Assigns the root and six children as given. bind passes only views it found.
   */
  public VideoFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull RoundedView imageViewContainer, @NonNull TextView selectCoursesTextView,
      @NonNull TextView suitableGradesTextView, @NonNull TextView titleTextView,
      @NonNull TextView totalSectionTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.selectCoursesTextView = selectCoursesTextView;
    this.suitableGradesTextView = suitableGradesTextView;
    this.titleTextView = titleTextView;
    this.totalSectionTextView = totalSectionTextView;
  }

  /**
   * A true attachToParent requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static VideoFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the item root instead of parent.
    View root = inflater.inflate(R.layout.view_item_video_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the subtrees of rootView's children, so a view nested inside another
   * child, for example inside imageViewContainer, is still found.
   */
  @NonNull
  public static VideoFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Success returns from inside the block, so the lines after it run only after a break.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RoundedView imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.selectCoursesTextView;
      TextView selectCoursesTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCoursesTextView == null) {
        break missingId;
      }

      id = R.id.suitableGradesTextView;
      TextView suitableGradesTextView = ViewBindings.findChildViewById(rootView, id);
      if (suitableGradesTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.totalSectionTextView;
      TextView totalSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalSectionTextView == null) {
        break missingId;
      }

      // The cast requires the root tag to be a ConstraintLayout, and throws ClassCastException
      // otherwise.
      return new VideoFollowBinding((ConstraintLayout) rootView, imageView, imageViewContainer,
          selectCoursesTextView, suitableGradesTextView, titleTextView, totalSectionTextView);
    }
    // Builds the exception message from the failing id's package:type/entry name instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
