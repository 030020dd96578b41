/*
 * Wraps the root and nine child views of one list-item layout in a single object, so callers reach
 * each view through a typed final field instead of searching the tree again. inflate builds the
 * layout without attaching it, adds it to the parent only on request, then hands the root to bind.
 * bind looks up the nine children by ID in a fixed order and either returns a fully populated
 * binding or throws, naming the first view it could not find. Every field is set once in the
 * constructor, so a binding stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root ConstraintLayout and two RecyclerViews plus text, image and plain View children;
 * bind builds an instance only when all nine children are found.
 */
public final class AutomaticCommentItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView classRecyclerView;

  @NonNull
  public final TextView classTitleTextView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView deleteComment;

  @NonNull
  public final TextView editComment;

  @NonNull
  public final ImageView medalImageView;

  @NonNull
  public final TextView scoreContentTitleTextView;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final View viewLineView;

  /**
   * Stores the given views as they are, with no checks of its own; bind is the path that
   * guarantees each one was found under rootView.
   */
  public AutomaticCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView classRecyclerView, @NonNull TextView classTitleTextView,
      @NonNull RecyclerView commentRecyclerView, @NonNull TextView deleteComment,
      @NonNull TextView editComment, @NonNull ImageView medalImageView,
      @NonNull TextView scoreContentTitleTextView, @NonNull TextView scoreTextView,
      @NonNull View viewLineView) {
    this.rootView = rootView;
    this.classRecyclerView = classRecyclerView;
    this.classTitleTextView = classTitleTextView;
    this.commentRecyclerView = commentRecyclerView;
    this.deleteComment = deleteComment;
    this.editComment = editComment;
    this.medalImageView = medalImageView;
    this.scoreContentTitleTextView = scoreContentTitleTextView;
    this.scoreTextView = scoreTextView;
    this.viewLineView = viewLineView;
  }

  @NonNull
  public static AutomaticCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so addView below is the only place the root joins
    // the parent; when attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.view_item_automatic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomaticCommentItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set just before each lookup, so after a break
    // it still holds the ID of the view that was missing, even if later views are absent too.
    int id;
    missingId: {
      id = R.id.classRecyclerView;
      RecyclerView classRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classRecyclerView == null) {
        break missingId;
      }

      id = R.id.classTitleTextView;
      TextView classTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (classTitleTextView == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.deleteComment;
      TextView deleteComment = ViewBindings.findChildViewById(rootView, id);
      if (deleteComment == null) {
        break missingId;
      }

      id = R.id.editComment;
      TextView editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.medalImageView;
      ImageView medalImageView = ViewBindings.findChildViewById(rootView, id);
      if (medalImageView == null) {
        break missingId;
      }

      id = R.id.scoreContentTitleTextView;
      TextView scoreContentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreContentTitleTextView == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.viewLineView;
      View viewLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewLineView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, and only after all nine lookups have succeeded.
      return new AutomaticCommentItemBinding((ConstraintLayout) rootView, classRecyclerView,
          classTitleTextView, commentRecyclerView, deleteComment, editComment, medalImageView,
          scoreContentTitleTextView, scoreTextView, viewLineView);
    }
    // Reached only through a break; the numeric ID becomes its full resource name, e.g. a missing
    // medal view yields a message ending in id/medalImageView, which points at the exact layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
