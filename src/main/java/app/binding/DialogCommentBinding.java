/*
 * Wraps the views of the dialog_comment layout in one object whose public final fields each hold a
 * looked-up child. Callers either inflate the layout, which always ends in bind, or hand an
 * existing root to bind directly. bind resolves every required id in a fixed order and throws on
 * the first one missing, so any binding it returns has every field filled. The fields are set once
 * in the constructor and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.utils.audio.AudioRecorderButton;

public final class DialogCommentBinding {
  /**
   * The layout's top view; getRoot returns this same reference, and bind obtains it by casting the
   * view it was given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout audioContainerFrameLayout;

  /**
   * Typed as AudioRecorderButton, so that class's own methods are reachable without a cast.
   */
  @NonNull
  public final AudioRecorderButton audioTextView;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final ImageView comeOnImageView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final LinearLayout commonGroup;

  @NonNull
  public final RecyclerView commonWordsRecyclerView;

  @NonNull
  public final TextView commonlyTextView;

  @NonNull
  public final TextView completeTextView;

  /**
   * The only EditText in this binding, so it is the one field here that accepts typed text.
   */
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ImageView encourageImageView;

  @NonNull
  public final ImageView excellentImageView;

  @NonNull
  public final TextView homeworkAppraiseTextView;

  @NonNull
  public final TextView manageTextView;

  @NonNull
  public final LinearLayout medalLinearLayout;

  /**
   * Declared as a TextView rather than a Button; only TextView methods are available on it without
   * a cast.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final CheckBox switchInputModeCheckBox;

  /**
   * Typed as the androidx LinearLayoutCompat, unlike the other linear layouts here, which are
   * framework LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat teacherCommentLayout;

  @NonNull
  public final TextView teacherCommentTextView;

  @NonNull
  public final LinearLayout text1LinearLayout;

  /**
   * Plain View, so topView offers only base View methods without a cast.
   */
  @NonNull
  public final View topView;

  public DialogCommentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout audioContainerFrameLayout, @NonNull AudioRecorderButton audioTextView,
      @NonNull LinearLayout bottomLinearLayout, @NonNull ImageView comeOnImageView,
      @NonNull RecyclerView commentRecyclerView, @NonNull LinearLayout commonGroup,
      @NonNull RecyclerView commonWordsRecyclerView, @NonNull TextView commonlyTextView,
      @NonNull TextView completeTextView, @NonNull EditText contentEditText,
      @NonNull ImageView encourageImageView, @NonNull ImageView excellentImageView,
      @NonNull TextView homeworkAppraiseTextView, @NonNull TextView manageTextView,
      @NonNull LinearLayout medalLinearLayout, @NonNull TextView sendButton,
      @NonNull CheckBox switchInputModeCheckBox,
      @NonNull LinearLayoutCompat teacherCommentLayout,
      @NonNull TextView teacherCommentTextView, @NonNull LinearLayout text1LinearLayout,
      @NonNull View topView) {
    this.rootView = rootView;
    this.audioContainerFrameLayout = audioContainerFrameLayout;
    this.audioTextView = audioTextView;
    this.bottomLinearLayout = bottomLinearLayout;
    this.comeOnImageView = comeOnImageView;
    this.commentRecyclerView = commentRecyclerView;
    this.commonGroup = commonGroup;
    this.commonWordsRecyclerView = commonWordsRecyclerView;
    this.commonlyTextView = commonlyTextView;
    this.completeTextView = completeTextView;
    this.contentEditText = contentEditText;
    this.encourageImageView = encourageImageView;
    this.excellentImageView = excellentImageView;
    this.homeworkAppraiseTextView = homeworkAppraiseTextView;
    this.manageTextView = manageTextView;
    this.medalLinearLayout = medalLinearLayout;
    this.sendButton = sendButton;
    this.switchInputModeCheckBox = switchInputModeCheckBox;
    this.teacherCommentLayout = teacherCommentLayout;
    this.teacherCommentTextView = teacherCommentTextView;
    this.text1LinearLayout = text1LinearLayout;
    this.topView = topView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays detached until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs; a given parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // Attached by hand instead; with attachToParent true and parent null this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of a dialog_comment tree: a missing child ends in
   * NullPointerException naming its id, and a root that is not a FrameLayout ends in
   * ClassCastException only after every lookup succeeds.
   */
  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.audioContainerFrameLayout;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view
      // carries the id.
      FrameLayout audioContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioContainerFrameLayout == null) {
        // Leaves the labeled block, skipping all later lookups and the constructor call.
        break missingId;
      }

      id = R.id.audioTextView;
      AudioRecorderButton audioTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTextView == null) {
        break missingId;
      }

      id = R.id.bottomLinearLayout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.comeOnImageView;
      ImageView comeOnImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeOnImageView == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.commonGroup;
      LinearLayout commonGroup = ViewBindings.findChildViewById(rootView, id);
      if (commonGroup == null) {
        break missingId;
      }

      id = R.id.commonWordsRecyclerView;
      RecyclerView commonWordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonWordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commonlyTextView;
      TextView commonlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonlyTextView == null) {
        break missingId;
      }

      id = R.id.completeTextView;
      TextView completeTextView = ViewBindings.findChildViewById(rootView, id);
      if (completeTextView == null) {
        break missingId;
      }

      // Order decides the report: if both contentEditText and sendButton were absent,
      // contentEditText is checked first, so only it is named.
      id = R.id.contentEditText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.encourageImageView;
      ImageView encourageImageView = ViewBindings.findChildViewById(rootView, id);
      if (encourageImageView == null) {
        break missingId;
      }

      id = R.id.excellentImageView;
      ImageView excellentImageView = ViewBindings.findChildViewById(rootView, id);
      if (excellentImageView == null) {
        break missingId;
      }

      id = R.id.homeworkAppraiseTextView;
      TextView homeworkAppraiseTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAppraiseTextView == null) {
        break missingId;
      }

      id = R.id.manageTextView;
      TextView manageTextView = ViewBindings.findChildViewById(rootView, id);
      if (manageTextView == null) {
        break missingId;
      }

      id = R.id.medalLinearLayout;
      LinearLayout medalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLinearLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.switchInputModeCheckBox;
      CheckBox switchInputModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (switchInputModeCheckBox == null) {
        break missingId;
      }

      id = R.id.teacherCommentLayout;
      LinearLayoutCompat teacherCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherCommentLayout == null) {
        break missingId;
      }

      id = R.id.teacherCommentTextView;
      TextView teacherCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherCommentTextView == null) {
        break missingId;
      }

      id = R.id.text1LinearLayout;
      LinearLayout text1LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (text1LinearLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new DialogCommentBinding((FrameLayout) rootView, audioContainerFrameLayout,
          audioTextView, bottomLinearLayout, comeOnImageView, commentRecyclerView, commonGroup,
          commonWordsRecyclerView, commonlyTextView, completeTextView, contentEditText,
          encourageImageView, excellentImageView, homeworkAppraiseTextView, manageTextView,
          medalLinearLayout, sendButton, switchInputModeCheckBox, teacherCommentLayout,
          teacherCommentTextView, text1LinearLayout, topView);
    }
    // Converts the failing id back to its package:type/entry resource name, for example one ending
    // in id/sendButton when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
