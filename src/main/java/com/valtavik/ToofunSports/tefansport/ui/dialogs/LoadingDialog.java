package com.valtavik.ToofunSports.tefansport.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valtavik.ToofunSports.R;

import app.binding.LoadingDialogBinding;
import app.common.DensityUtils;

/**
 * Loading dialog
 */
public class LoadingDialog extends Dialog {
    public LoadingDialogBinding binding;

    /**
     * Constructor
     *
     * @param context android context
     */
    public LoadingDialog(@NonNull Context context) {
        // Outside taps do not close it, but the back key is not blocked here.
        super(context, R.style.CustomDialog);
        binding = LoadingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dpToPx(getContext(), 350.0f);
        lp.height = DensityUtils.dpToPx(getContext(), 150.0f);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }
}
