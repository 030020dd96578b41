/*
 * Material bottom sheet with a rounded frame for caller content, opened at its full height.
 * onCreate applies the sheet theme before the dialog is built. onCreateView inflates the frame and
 * hooks the dialog's show event, where the sheet's peek height is set to its measured height so
 * that the collapsed state already shows the whole sheet. onViewCreated then makes the sheet
 * cancelable and restyles the window to full width and bottom gravity, with a slide animation.
 */
package app.dialog;

import android.content.DialogInterface;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valtavik.ToofunSports.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.RoundedBottomDialogBinding;

public class FullSheetDialogFragment extends BottomSheetDialogFragment {

    public RoundedBottomDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RoundedBottomDialogBinding.inflate(getLayoutInflater());
        // requireDialog succeeds here because DialogFragment creates its dialog before asking for
        // the view. The sheet height is read later, in the show callback, because the view has not
        // been laid out yet at this point.
        requireDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the Material library's id for the sheet container inside
                // BottomSheetDialog. Its parent is the coordinator layout that hosts the sheet
                // behavior.
                FrameLayout layout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) layout.getParent();
                // The sheet's current height is passed to the behavior's setPeekHeight. requestLayout then
                // asks the coordinator's parent to lay out again.
                BottomSheetBehavior.from(layout).setPeekHeight(layout.getHeight());
                coordinatorLayout.getParent().requestLayout();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);

        setupWindow();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    public void addContentView(View view, FrameLayout.LayoutParams params) {
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        binding.contentLayout.addView(view, params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The setStyle call below has to run here, before the dialog is created, or the sheet
        // theme does not apply.
        super.onCreate(savedInstanceState);
        // 设置 Dialog 的样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public final void setupWindow() {
        // Called from onViewCreated, when the dialog already exists for requireDialog.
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
}
