/*
 * Binds the prompt dialog, whose views all sit under a ConstraintLayout root: title, message, an
 * input field with its Group, a line view, a title space, and positive and negative text buttons.
 * bind takes the root itself as the content layout. It then searches for the eight children in
 * order and throws naming the first id it cannot find. Callers reach the views through the public
 * fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valtavik.ToofunSports.R;

import androidx.viewbinding.ViewBindings;

public final class PromptDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group, a helper that shows or hides the views it references together.
   */
  @NonNull
  public final Group editGroup;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Field named negativeButton, but looked up by the id negtiveButton.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final TextView titleTextView;

  public PromptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group editGroup,
      @NonNull EditText inputEditText, @NonNull View lineView, @NonNull TextView messageTextView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull Space titleSpace, @NonNull TextView titleTextView) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.editGroup = editGroup;
    this.inputEditText = inputEditText;
    this.lineView = lineView;
    this.messageTextView = messageTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleSpace = titleSpace;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; attaching, if
    // asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Assigned before any lookup and outside the id tracking: the root is the content layout, so
      // it is cast rather than searched, and a failed cast throws ClassCastException before any
      // missing-view check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.editGroup;
      Group editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.negtiveButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Passes the cast root twice, as root and as contentLayout.
      return new PromptDialogBinding((ConstraintLayout) rootView, contentLayout, editGroup,
          inputEditText, lineView, messageTextView, negativeButton, positiveButton, titleSpace,
          titleTextView);
    }
    // Example: if inputEditText exists but lineView does not, id is R.id.lineView and the thrown
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
