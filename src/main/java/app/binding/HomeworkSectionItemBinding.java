/*
 * Holds the seven child views of a lesson section row: the number container and its text, the
 * index and lesson name texts, two plain views and the selection icon. inflate uses the given
 * parent only for layout parameters and adds the root to it afterwards when asked. bind resolves
 * each id in declaration order and either returns a complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

/**
 * Binding for view_item_homework_section: one lesson section row.
 */
public final class HomeworkSectionItemBinding {
  /**
   * Cast from the view given to bind; a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeworkNumberContainer;

  @NonNull
  public final TextView homeworkNumberTextView;

  @NonNull
  public final TextView indexTextView;

  @NonNull
  public final TextView lessonNameTextView;

  /**
   * Typed only as View, so any widget under this id is accepted.
   */
  @NonNull
  public final View sectionView;

  /**
   * Typed only as View, so any widget under this id is accepted.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final ImageView selectedIconImageView;

  public HomeworkSectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout homeworkNumberContainer, @NonNull TextView homeworkNumberTextView, @NonNull TextView indexTextView, @NonNull TextView lessonNameTextView, @NonNull View sectionView, @NonNull View selectView, @NonNull ImageView selectedIconImageView) {
    this.rootView = rootView;
    this.homeworkNumberContainer = homeworkNumberContainer;
    this.homeworkNumberTextView = homeworkNumberTextView;
    this.indexTextView = indexTextView;
    this.lessonNameTextView = lessonNameTextView;
    this.sectionView = sectionView;
    this.selectView = selectView;
    this.selectedIconImageView = selectedIconImageView;
  }

  @NonNull
  public static HomeworkSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root layout parameters suited
    // to parent without adding it yet, which is the form a RecyclerView adapter needs because the
    // RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.view_item_homework_section, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, and a break jumps past the return with id still naming the
    // absent view. For example, a missing lessonNameTextView leaves id at R.id.lessonNameTextView,
    // and the message carries its resource name.
    missingId: {
      id = R.id.homeworkNumberContainer;
      FrameLayout homeworkNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkNumberContainer == null) {
        break missingId;
      }

      id = R.id.homeworkNumberTextView;
      TextView homeworkNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkNumberTextView == null) {
        break missingId;
      }

      id = R.id.indexTextView;
      TextView indexTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTextView == null) {
        break missingId;
      }

      id = R.id.lessonNameTextView;
      TextView lessonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTextView == null) {
        break missingId;
      }

      id = R.id.sectionView;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.selectedIconImageView;
      ImageView selectedIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconImageView == null) {
        break missingId;
      }

      return new HomeworkSectionItemBinding((ConstraintLayout) rootView, homeworkNumberContainer, homeworkNumberTextView, indexTextView, lessonNameTextView, sectionView, selectView, selectedIconImageView);
    }
    // getResourceName gives the full package:type/entry name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
