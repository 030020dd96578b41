/*
 * Centered dialog fragment with a strongly dimmed backdrop and a transparent window, sized
 * according to screen orientation. onViewCreated first makes it non-cancelable, then calls
 * setupWindow. setupWindow lets outside touches cancel, sets the dim amount and the background,
 * and fixes the width as a fraction of the screen width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valtavik.ToofunSports.R;

import app.common.ResourceUtils;

public class DimmedDialogFragment extends DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        setupWindow();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The superclass call is skipped whenever any of isAdded(), isVisible() or isRemoving() is true.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    public final void setupWindow() {
        Dialog dialog = requireDialog();
        // 允许触摸外部关闭
        dialog.setCanceledOnTouchOutside(true);

        // 配置窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.8f; // 设置变暗幅度
        window.setAttributes(layoutParams);

        // 设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(requireContext(), R.color.transparent)));

        // Width is four fifths of the screen width in portrait and two fifths otherwise, with the
        // division done first. For 1080 px: 1080 / 5 = 216, times 4 = 864 px. For 2340 px in
        // landscape: 468 * 2 = 936 px.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.setLayout(getResources().getDisplayMetrics().widthPixels / 5 * 4, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(getResources().getDisplayMetrics().widthPixels / 5 * 2, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
