/*
 * Lets the user pick one homework requirement from eight fields. The first four give a count (30,
 * 50, 100 or a typed number) and the last four give a time (1, 3, 5 or a typed number). A click or
 * focus change marks that field activated and the rest not, and also decides whether the confirm
 * button is enabled; for the two typed fields this needs non-empty text. Confirm reads the
 * activated field, turns it into a RequirementType and a number, and passes them to the listener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DialogHomeworkRequirementBinding;
import app.common.ClickUtils;
import app.common.TextWatcherBinder;
import app.widget.TextChangeListener;

import com.valtavik.ToofunSports.tefansport.entity.RequirementType;

import java.util.ArrayList;
import java.util.List;

public class RequirementDialog extends FrameDialogFragment {
    public DialogHomeworkRequirementBinding requirementBinding;
    /**
     * Holds the eight fields in order. This order decides which activated field wins on confirm
     * and the order in which listeners are attached.
     */
    public List<View> fieldViews;
    public RequirementListener listener;

    public interface RequirementListener {
        void onRequirementChanged(RequirementType type, int value);
    }

    public void setListener(RequirementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requirementBinding = DialogHomeworkRequirementBinding.inflate(getLayoutInflater());
        addContentView(requirementBinding.getRoot(), null);

        setupFields();
    }

    public final void setupFields() {
        fieldViews = new ArrayList<>();
        fieldViews.add(requirementBinding.requirement1);
        fieldViews.add(requirementBinding.requirement2);
        fieldViews.add(requirementBinding.requirement3);
        fieldViews.add(requirementBinding.requirement4);
        fieldViews.add(requirementBinding.requirement5);
        fieldViews.add(requirementBinding.requirement6);
        fieldViews.add(requirementBinding.requirement7);
        fieldViews.add(requirementBinding.requirement8);

        // These watchers enable confirm from the typed text on every edit, whichever field happens
        // to be activated at the time.
        TextWatcherBinder.addTextWatcher(requirementBinding.requirement4, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                requirementBinding.confirmTextView.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        TextWatcherBinder.addTextWatcher(requirementBinding.requirement8, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                requirementBinding.confirmTextView.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        for (int i = 0; i < fieldViews.size(); i++) {
            ClickUtils.setDebouncedClickListener(fieldViews.get(i), this::onFieldClicked);
            // Runs on both gaining and losing focus, since hasFocus is not checked.
            fieldViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    updateActivation(v);
                }
            });
        }
        // A new view that is not in fieldViews matches no field, so every field starts deactivated
        // and the confirm button's enabled state is left as the layout set it.
        updateActivation(new View(getContext()));
        ClickUtils.setDebouncedClickListener(requirementBinding.confirmTextView, this::onConfirmClicked);
    }

    /**
     * Activates the argument first, then clears each other field. The confirm button is updated
     * only when the argument is one of the fields.
     */
    public final void updateActivation(View activatedView) {
        activatedView.setActivated(true);

        for (int i = 0; i < fieldViews.size(); i++) {
            if (activatedView != fieldViews.get(i)) {
                fieldViews.get(i).setActivated(false);
            } else {
                if (activatedView == requirementBinding.requirement4) {
                    String content4 = requirementBinding.requirement4.getText().toString();
                    requirementBinding.confirmTextView.setEnabled(!TextUtils.isEmpty(content4));
                } else if (activatedView == requirementBinding.requirement8) {
                    String content8 = requirementBinding.requirement8.getText().toString();
                    requirementBinding.confirmTextView.setEnabled(!TextUtils.isEmpty(content8));
                } else {
                    requirementBinding.confirmTextView.setEnabled(true);
                }

            }
        }

    }

    private void onConfirmClicked(View v) {
        // Without a listener the click is ignored and no text is parsed.
        if (listener == null) return;

        RequirementType type = null;
        int value = 0;
        // If no field is activated, a null type and a value of 0 are passed on; if several are,
        // the last one in list order wins. For example, with requirement6 activated the listener
        // gets Time and 3.
        for (View view : fieldViews) {
            if (view.isActivated()) {
                if (view == requirementBinding.requirement1) {
                    type = RequirementType.Number;
                    value = 30;
                } if (view == requirementBinding.requirement2) {
                    type = RequirementType.Number;
                    value = 50;
                } else if (view == requirementBinding.requirement3) {
                    type = RequirementType.Number;
                    value = 100;
                } else if (view == requirementBinding.requirement4) {
                    type = RequirementType.Number;
                    // parseInt throws NumberFormatException when the text is not a plain decimal
                    // int, such as digits beyond the int range. The confirm button only checks
                    // that the text is non-empty.
                    value = Integer.parseInt(requirementBinding.requirement4.getText().toString());
                } else if (view == requirementBinding.requirement5) {
                    type = RequirementType.Time;
                    value = 1;
                } if (view == requirementBinding.requirement6) {
                    type = RequirementType.Time;
                    value = 3;
                } if (view == requirementBinding.requirement7) {
                    type = RequirementType.Time;
                    value = 5;
                } else if (view == requirementBinding.requirement8) {
                    type = RequirementType.Time;
                    value = Integer.parseInt(requirementBinding.requirement8.getText().toString());
                }
            }
        }

        if (listener != null) {
            listener.onRequirementChanged(type, value);
        }

    }

    private void onFieldClicked(View v) {
        // Moves focus off a typed field unless it was the one clicked, and lets the root take
        // focus, so the field stops editing before the keyboard is hidden.
        if (v != requirementBinding.requirement4) {
            requirementBinding.requirement4.clearFocus();
            requirementBinding.getRoot().setFocusable(true);
            requirementBinding.getRoot().setFocusableInTouchMode(true);
        }
        if (v != requirementBinding.requirement8) {
            requirementBinding.requirement8.clearFocus();
            requirementBinding.getRoot().setFocusable(true);
            requirementBinding.getRoot().setFocusableInTouchMode(true);
        }
        hideKeyboard();
        updateActivation(v);
    }

    /**
     * Uses the dialog window's decor view token, so requireDialog throws IllegalStateException if
     * this is called when the fragment has no dialog.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requireDialog().getWindow().getDecorView().getWindowToken(), 0);
    }

}
