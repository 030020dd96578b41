/*
 * Shows a full sheet with a ScoreRangeLayout loaded with the given levels. Each selection change
 * in the layout replaces levels with its pending list, and confirm hands that list to
 * LevelCallback. Cancel only closes the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.binding.DialogHomeworkCommentScoreRangeBinding;
import app.common.ClickUtils;

import com.valtavik.ToofunSports.tefansport.ui.views.ScoreRangeLayout;

import java.util.List;

public class ScoreRangeDialog extends FullSheetDialogFragment {

    /**
     * Starting levels, then the layout's latest pending selection.
     */
    public List<Integer> levels;
    public DialogHomeworkCommentScoreRangeBinding scoreRangeBinding;
    public LevelCallback levelCallback;

    public interface LevelCallback {
        void onLevelsSelected(List<Integer> levels);
    }

    /**
     * For the system, which recreates a shown dialog after a rotation or a process restore. The
     * levels and the callback are gone then, so onCreate closes the recreated dialog.
     */
    public ScoreRangeDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has no levels or callback, so it closes right away.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public ScoreRangeDialog(List<Integer> levels) {
        this.levels = levels;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scoreRangeBinding = DialogHomeworkCommentScoreRangeBinding.inflate(getLayoutInflater());
        addContentView(scoreRangeBinding.getRoot(), null);
        initViews();
    }

    public final void initViews() {
        scoreRangeBinding.scoreRangeLayout.setLevelList(levels);
        scoreRangeBinding.scoreRangeLayout.setOnLevelSelectedListener(new ScoreRangeLayout.OnLevelSelectedListener() {
            @Override
            public void onLevelSelected(List<Integer> pendingLevels) {
                levels = pendingLevels;
            }
        });

        ClickUtils.setDebouncedClickListener(scoreRangeBinding.cancelTextView, this::onCancelClick);
        ClickUtils.setDebouncedClickListener(scoreRangeBinding.confirmTextView, this::onConfirmClick);
    }

    /**
     * Confirm does not close the dialog; the callback decides that.
     */
    private void onConfirmClick(View view) {
        if (levelCallback != null) {
            levelCallback.onLevelsSelected(levels);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setLevelCallback(LevelCallback levelCallback) {
        this.levelCallback = levelCallback;
    }
}
