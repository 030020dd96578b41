/*
 * Binds a row layout's ConstraintLayout root and five children: two image views, a LinearLayout
 * and two text views. inflate creates the layout detached, adds it to the parent only on request,
 * and hands the root to bind. bind looks up the children by ID in a fixed order and either returns
 * the binding or throws with the resource name of the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavik.ToofunSports.R;
import androidx.viewbinding.ViewBindings;

public final class HomeworkCommentItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearImageView;

  /**
   * contentContainer and contentTextView are found separately from the root, so bind does not
   * check whether the text view sits inside this container.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ImageView voiceAnimImageView;

  /**
   * Assigns the views without checks; instances from bind are guaranteed to hold views found under
   * this root.
   */
  public HomeworkCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearImageView, @NonNull LinearLayout contentContainer,
      @NonNull TextView contentTextView, @NonNull TextView timeTextView,
      @NonNull ImageView voiceAnimImageView) {
    this.rootView = rootView;
    this.clearImageView = clearImageView;
    this.contentContainer = contentContainer;
    this.contentTextView = contentTextView;
    this.timeTextView = timeTextView;
    this.voiceAnimImageView = voiceAnimImageView;
  }

  @NonNull
  public static HomeworkCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_homework_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run clear, container, content, time, voice, with id updated before each, so a
      // failure reports the earliest missing view in that order.
      id = R.id.clearImageView;
      ImageView clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.voiceAnimImageView;
      ImageView voiceAnimImageView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimImageView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all five lookups succeed; a different root type
      // throws ClassCastException here.
      return new HomeworkCommentItemBinding((ConstraintLayout) rootView, clearImageView,
          contentContainer, contentTextView, timeTextView, voiceAnimImageView);
    }
    // Converts the remembered ID to its resource name so the exception identifies which required
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
