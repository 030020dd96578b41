/*
 * Wraps the activity_homework_courses_list layout so callers reach each of its twenty-one children
 * through a typed final field instead of repeated lookups. Either inflate overload builds the tree
 * and passes its root to bind. bind finds every child by id, stops at the first one it cannot find
 * and throws with that id's name, and otherwise passes them all to the constructor. Each bind call
 * searches the given tree afresh, and instances share no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

public final class HomeworkCoursesListBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout whose root tag is another class
   * fails with ClassCastException before any instance exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final View bottomContainerBackgroundView;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to each view it references, so one
   * call on this field shows or hides that whole set.
   */
  @NonNull
  public final Group bottomLayoutGroup;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View checkHomeworkBackground;

  @NonNull
  public final TextView checkHomeworkTextView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final ImageView filterOptionImageView;

  @NonNull
  public final View filterSpaceLineView;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioButton funSportsRadioButton;

  @NonNull
  public final RadioButton intelligentTestRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView selectedHomeworkNumberTextView;

  @NonNull
  public final LinearLayout tabContainerLinearLayout;

  @NonNull
  public final ConstraintLayout topViewContainer;

  @NonNull
  public final RadioButton videoFollowRadioButton;

  public HomeworkCoursesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backContainer, @NonNull View bottomContainerBackgroundView,
      @NonNull Group bottomLayoutGroup, @NonNull Space bottomSpace,
      @NonNull View checkHomeworkBackground, @NonNull TextView checkHomeworkTextView,
      @NonNull TextView confirmTextView, @NonNull ImageView filterOptionImageView,
      @NonNull View filterSpaceLineView, @NonNull TextView filterTextView,
      @NonNull FrameLayout frameLayout, @NonNull RadioButton funSportsRadioButton,
      @NonNull RadioButton intelligentTestRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull View searchBackground, @NonNull EditText searchEditText,
      @NonNull ImageView searchImageView, @NonNull TextView selectedHomeworkNumberTextView,
      @NonNull LinearLayout tabContainerLinearLayout,
      @NonNull ConstraintLayout topViewContainer,
      @NonNull RadioButton videoFollowRadioButton) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.bottomContainerBackgroundView = bottomContainerBackgroundView;
    this.bottomLayoutGroup = bottomLayoutGroup;
    this.bottomSpace = bottomSpace;
    this.checkHomeworkBackground = checkHomeworkBackground;
    this.checkHomeworkTextView = checkHomeworkTextView;
    this.confirmTextView = confirmTextView;
    this.filterOptionImageView = filterOptionImageView;
    this.filterSpaceLineView = filterSpaceLineView;
    this.filterTextView = filterTextView;
    this.frameLayout = frameLayout;
    this.funSportsRadioButton = funSportsRadioButton;
    this.intelligentTestRadioButton = intelligentTestRadioButton;
    this.radioGroup = radioGroup;
    this.searchBackground = searchBackground;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.selectedHomeworkNumberTextView = selectedHomeworkNumberTextView;
    this.tabContainerLinearLayout = tabContainerLinearLayout;
    this.topViewContainer = topViewContainer;
    this.videoFollowRadioButton = videoFollowRadioButton;
  }

  /**
   * Returns the stored root itself, the same tree whose children this binding already holds.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout_width and
   * layout_height on the root tag are dropped until the view is added to a container.
   */
  @NonNull
  public static HomeworkCoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive the root's LayoutParams from the parent's type.
   * Passing false stops it from attaching at that point. When attachToParent is true, parent must
   * be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static HomeworkCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_courses_list, parent, false);
    // Attaching here rather than inside the inflater matters because inflating with attach set
    // returns the parent instead of the new root, and bind needs the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById walks rootView's direct children and searches each subtree. It does not
   * match rootView itself, returns the first match in child order when an id repeats, and returns
   * null for every id if rootView is not a ViewGroup. The checks run in the fixed order below, so
   * when several ids are absent only the earliest, such as backContainer before bottomSpace, is
   * reported.
   */
  @NonNull
  public static HomeworkCoursesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Success returns from inside the block. Control reaches the code after the block only through
    // a break.
    missingId: {
      // The id is assigned before each lookup so that a break at any step carries that step's id
      // out of the block.
      id = R.id.backContainer;
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainerBackgroundView;
      View bottomContainerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerBackgroundView == null) {
        break missingId;
      }

      id = R.id.bottomLayoutGroup;
      Group bottomLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutGroup == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.checkHomeworkBackground;
      View checkHomeworkBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkHomeworkBackground == null) {
        break missingId;
      }

      id = R.id.checkHomeworkTextView;
      TextView checkHomeworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkHomeworkTextView == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.filterOptionImageView;
      ImageView filterOptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionImageView == null) {
        break missingId;
      }

      id = R.id.filterSpaceLineView;
      View filterSpaceLineView = ViewBindings.findChildViewById(rootView, id);
      if (filterSpaceLineView == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      TextView filterTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.funSportsRadioButton;
      RadioButton funSportsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (funSportsRadioButton == null) {
        break missingId;
      }

      id = R.id.intelligentTestRadioButton;
      RadioButton intelligentTestRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (intelligentTestRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.searchBackground;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.selectedHomeworkNumberTextView;
      TextView selectedHomeworkNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedHomeworkNumberTextView == null) {
        break missingId;
      }

      id = R.id.tabContainerLinearLayout;
      LinearLayout tabContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.topViewContainer;
      ConstraintLayout topViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewContainer == null) {
        break missingId;
      }

      id = R.id.videoFollowRadioButton;
      RadioButton videoFollowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFollowRadioButton == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all twenty-one child arguments are non-null.
      return new HomeworkCoursesListBinding((ConstraintLayout) rootView, backContainer,
          bottomContainerBackgroundView, bottomLayoutGroup, bottomSpace, checkHomeworkBackground,
          checkHomeworkTextView, confirmTextView, filterOptionImageView, filterSpaceLineView,
          filterTextView, frameLayout, funSportsRadioButton, intelligentTestRadioButton,
          radioGroup, searchBackground, searchEditText, searchImageView,
          selectedHomeworkNumberTextView, tabContainerLinearLayout, topViewContainer,
          videoFollowRadioButton);
    }
    // getResourceName turns the integer into its full package:type/entry form, so a missing
    // backContainer is reported with a name ending in id/backContainer rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
