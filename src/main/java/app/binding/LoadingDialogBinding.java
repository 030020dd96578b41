/*
 * Wraps the loading dialog layout, whose RelativeLayout root is the only view it references;
 * inflate creates that root and bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtavik.ToofunSports.R;

public final class LoadingDialogBinding {
  @NonNull
  public final RelativeLayout root;

  public LoadingDialogBinding(@NonNull RelativeLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // No children are searched here, so a null view is caught explicitly and reported with the
    // message rootView rather than surfacing somewhere later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LoadingDialogBinding((RelativeLayout) rootView);
  }
}
