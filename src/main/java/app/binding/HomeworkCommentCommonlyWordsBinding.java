/*
 * Holds the add button and word list of the commonly used words screen, found under a
 * ConstraintLayout root. inflate creates the layout with no parent, and bind checks both ids and
 * throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtavik.ToofunSports.R;

/**
 * Binding for activity_homework_comment_commonly_words: the commonly used words and an add button.
 */
public final class HomeworkCommentCommonlyWordsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final RecyclerView recyclerView;

  public HomeworkCommentCommonlyWordsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkCommentCommonlyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to resolve against; the
    // caller adds getRoot() to its container.
    return bind(inflater.inflate(R.layout.activity_homework_comment_commonly_words, null, false));
  }

  @NonNull
  public static HomeworkCommentCommonlyWordsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, addButton then recyclerView, and id keeps the last one tried,
    // so the error names the first view not found.
    missingId: {
      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HomeworkCommentCommonlyWordsBinding((ConstraintLayout) rootView, addButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
