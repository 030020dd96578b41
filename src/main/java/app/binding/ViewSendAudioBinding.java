/*
 * Binds the view_send_audio layout: inflate builds the tree and always passes it to bind, which
 * looks up each child by id in declaration order and throws on the first one missing. The finished
 * object keeps the ConstraintLayout root and each found view, including the BottomView and
 * RecordWaveView types, in final fields. No parent-less inflate overload is offered, so callers
 * always supply a parent argument, which may be null when attachToParent is false.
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
import com.valtavik.ToofunSports.tefansport.utils.audio.BottomView;
import com.valtavik.ToofunSports.tefansport.utils.audio.RecordWaveView;

public final class ViewSendAudioBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain View; callers need a cast for anything beyond base View methods.
   */
  @NonNull
  public final View animationView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Typed as BottomView, so its own methods are usable through the binding without a cast.
   */
  @NonNull
  public final BottomView bottomView1;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final TextView cancelTextView;

  /**
   * Typed as RecordWaveView, so that class's methods need no cast.
   */
  @NonNull
  public final RecordWaveView recordView;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final TextView surplusTimeTextView;

  /**
   * Takes the views as given with no checks; building a binding here bypasses the lookups in bind.
   */
  public ViewSendAudioBinding(@NonNull ConstraintLayout rootView, @NonNull View animationView,
      @NonNull ImageView arrowImageView, @NonNull BottomView bottomView1,
      @NonNull ImageView cancelImageView, @NonNull TextView cancelTextView,
      @NonNull RecordWaveView recordView, @NonNull TextView sendTextView,
      @NonNull TextView surplusTimeTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.arrowImageView = arrowImageView;
    this.bottomView1 = bottomView1;
    this.cancelImageView = cancelImageView;
    this.cancelTextView = cancelTextView;
    this.recordView = recordView;
    this.sendTextView = sendTextView;
    this.surplusTimeTextView = surplusTimeTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, when given, only supplies layout params, and the
    // returned root is what bind expects.
    View root = inflater.inflate(R.layout.view_send_audio, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so the error path names the failed view; if
      // cancelImageView and sendTextView are both absent, cancelImageView is reported.
      id = R.id.animationView;
      View animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bottomView1;
      BottomView bottomView1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView1 == null) {
        break missingId;
      }

      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.recordView;
      RecordWaveView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.sendTextView;
      TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.surplusTimeTextView;
      TextView surplusTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (surplusTimeTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown after
      // every lookup has passed.
      return new ViewSendAudioBinding((ConstraintLayout) rootView, animationView, arrowImageView,
          bottomView1, cancelImageView, cancelTextView, recordView, sendTextView,
          surplusTimeTextView);
    }
    // Turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
