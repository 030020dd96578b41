/*
 * Prompt dialog with an optional text field, configured through chained setters before it is
 * shown. The setters only store values. onViewCreated adds the prompt layout into the frame's
 * content area, and setupInput copies the stored values into the views and wires both buttons to
 * the callback. A field changed after the view is built shows no effect until updateButtons or
 * setupInput runs again. Neither button dismisses the dialog on its own.
 */
package app.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtavik.ToofunSports.R;

import app.common.ClickUtils;

import app.binding.PromptDialogBinding;

public class InputDialogFragment extends FrameDialogFragment {

    public String title;
    public String message;
    public String inputText;
    public String hint;
    /**
     * Applied as a LengthFilter on the input: 32 characters unless changed before the view is
     * built.
     */
    public int maxLength = 32;
    public boolean textSelectable = false;
    public boolean hideCancel = false;
    public String confirmText;
    public String cancelText;

    public PromptDialogBinding promptBinding;

    public interface InputDialogCallback {
        void onConfirm(String inputText);
        void onCancel();
    }

    public InputDialogCallback callback;

    private void onConfirmClick(View v) {
        if (callback != null) {
            String inputText = "";
            // With no callback set, the tap does nothing. Otherwise the callback gets the field's
            // text, or an empty string when the edit text's own visibility is not VISIBLE.
            if (promptBinding.inputEditText.getVisibility() == View.VISIBLE) {
                inputText = promptBinding.inputEditText.getText().toString();
            }
            callback.onConfirm(inputText);
        }
    }

    private void onCancelClick(View v) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is done here, not in onCreateView, because addContentView needs the frame binding
        // that FrameDialogFragment creates in its own onCreateView.
        promptBinding = PromptDialogBinding.inflate(getLayoutInflater());
        addContentView(promptBinding.getRoot(), null);
        setupInput();
    }

    public final void bindListeners() {
        ClickUtils.setDebouncedClickListener(promptBinding.positiveButton, this::onConfirmClick);
        ClickUtils.setDebouncedClickListener(promptBinding.negativeButton, this::onCancelClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, the button handlers, setupInput and updateButtons have no binding to work
        // on.
        promptBinding = null;
    }

    public final void setupInput() {
        // A non-empty hint is what shows the edit group. With a null or empty hint the dialog is a
        // plain message prompt, as in the prompt from BasePresenterDialogFragment.
        promptBinding.editGroup.setVisibility(!TextUtils.isEmpty(hint) ? View.VISIBLE : View.GONE);
        promptBinding.inputEditText.setHint(hint);
        promptBinding.inputEditText.setText(inputText);
        promptBinding.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        promptBinding.messageTextView.setTextIsSelectable(textSelectable);
        updateButtons();
        bindListeners();
    }

    public final void updateButtons() {
        if (!TextUtils.isEmpty(title)) {
            promptBinding.titleTextView.setText(title);
            promptBinding.titleTextView.setVisibility(View.VISIBLE);
        } else {
            promptBinding.titleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            promptBinding.messageTextView.setText(message);
            promptBinding.messageTextView.setVisibility(View.VISIBLE);
        } else {
            // An empty message still takes up its space (INVISIBLE), while an empty title
            // collapses (GONE).
            promptBinding.messageTextView.setVisibility(View.INVISIBLE);
        }

        // A null or empty button text falls back to the confirm or cancel string resource.
        if (!TextUtils.isEmpty(confirmText)) {
            promptBinding.positiveButton.setText(confirmText);
        } else {
            promptBinding.positiveButton.setText(getString(R.string.confirm));
        }

        if (!TextUtils.isEmpty(cancelText)) {
            promptBinding.negativeButton.setText(cancelText);
        } else {
            promptBinding.negativeButton.setText(getString(R.string.cancel));
        }

        if (hideCancel) {
            promptBinding.negativeButton.setVisibility(View.GONE);
        } else {
            promptBinding.negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public InputDialogFragment setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public InputDialogFragment setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public InputDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public InputDialogFragment setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public InputDialogFragment setCallback(InputDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public InputDialogFragment setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public InputDialogFragment setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }
}
