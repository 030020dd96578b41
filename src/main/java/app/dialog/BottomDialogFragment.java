/*
 * Dialog fragment anchored at the bottom, with a fixed frame layout into which content is placed.
 * onCreateView inflates the frame. onViewCreated then makes a debounced tap on the top area
 * dismiss the dialog, and restyles the window to full width, content height and bottom gravity,
 * with a slide animation. addContentView uses the binding, so it works only after onCreateView has
 * run.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valtavik.ToofunSports.R;

import app.common.ClickUtils;

import app.binding.RoundedBottomDialogBinding;

public class BottomDialogFragment extends DialogFragment {

    public RoundedBottomDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RoundedBottomDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lets the back button dismiss the dialog; BasePresenterDialogFragment inherits this.
        setCancelable(true);

        // 点击顶部区域时关闭对话框
        ClickUtils.setDebouncedClickListener(binding.topViewContainer, this::onCloseClick);

        setupWindow();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Calling show on an instance that is already added, visible or being removed does
        // nothing, instead of handing the same fragment to DialogFragment.show twice.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    public void addContentView(View view, FrameLayout.LayoutParams params) {
        // A null params makes the content fill the whole content layout in both directions.
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        binding.contentLayout.addView(view, params);
        ClickUtils.setDebouncedClickListener(binding.topViewContainer, this::onCloseClick);
    }

    public final void setupWindow() {
        // requireDialog throws when there is no dialog; in the code shown this runs only from
        // onViewCreated, when the dialog already exists.
        Window window = requireDialog().getWindow();
        // 设置透明背景
        window.setBackgroundDrawableResource(R.color.transparent);
        // 除去原来窗口的边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // 宽度占满屏幕
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度自适应内容
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 位于底部
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.BottomInAndOutStyle;
        window.setAttributes(attributes);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
