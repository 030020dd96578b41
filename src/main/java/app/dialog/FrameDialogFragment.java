/*
 * Dimmed, centered dialog whose view is a rounded frame. Callers place their content into the
 * frame's content layout through addContentView, which works only after onCreateView has inflated
 * the binding.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RoundedDialogBinding;

public class FrameDialogFragment extends DimmedDialogFragment {

    public RoundedDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame is inflated without a parent; the fragment attaches the returned root itself.
        binding = RoundedDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super's setCancelable(false), so true is the value that stays in effect.
        setCancelable(true);
    }

    public void addContentView(View view, FrameLayout.LayoutParams params) {
        // With null params the added content fills the frame's content layout in both directions.
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        binding.contentLayout.addView(view, params);
    }
}
