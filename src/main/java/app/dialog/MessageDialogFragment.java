package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valtavik.ToofunSports.R;

import app.common.ResourceUtils;

import app.binding.PermissionsHintBinding;

/**
 * Dialog pinned to the top edge at full width, showing the title and message given to the
 * constructor.
 */
public class MessageDialogFragment extends DialogFragment {

    public String title;
    public String message;

    public PermissionsHintBinding binding;

    /**
     * For the system, which recreates a shown dialog after a rotation or a process restore. Only
     * the one who showed it can close it, and that reference is gone then, so onCreate closes it.
     */
    public MessageDialogFragment() {
    }

    public MessageDialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so the window is configured every time the view is created.
        setupWindow();
        binding = PermissionsHintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(false);

        /* title */
        binding.titleTextView.setText(title);
        binding.contentTextView.setText(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.load_dialog_style);
        if (savedInstanceState != null) {
            dismiss();
        }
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

        // 配置窗口
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        // 除去原来窗口的边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(requireContext(), R.color.transparent)));

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Combined with the zero decor padding, the content spans the full screen width.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }
}
