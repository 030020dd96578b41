/*
 * Shows a full-sheet dialog previewing a map of selected homework projects, keyed by group. On
 * view creation it inflates its layout, caps the list height and hands the map to the preview
 * view. When the view reports a deletion, the dialog recounts the projects in that map and closes
 * itself once none remain. Closing by any route notifies the optional DismissListener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.DialogHomeworkPreviewSelectedItemsBinding;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.ui.views.HomeworkSelectPreviewView;

import java.util.Map;

public class HomeworkSelectedDialog extends FullSheetDialogFragment {
    public DialogHomeworkPreviewSelectedItemsBinding previewBinding;
    /**
     * Maps group key to selected bean. The delete callback reads this map, so the count there
     * reflects whatever the map holds at that moment.
     */
    public Map<String, HomeworkSelectedProjectBean> selectedProjects;
    public DismissListener dismissListener;

    public HomeworkSelectedDialog(Map<String, HomeworkSelectedProjectBean> selectedProjects) {
        this.selectedProjects = selectedProjects;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding only exists after the view is created. bindPreview and the delete callback
        // depend on previewBinding being set first.
        previewBinding = DialogHomeworkPreviewSelectedItemsBinding.inflate(getLayoutInflater());
        addContentView(previewBinding.getRoot(), null);

        bindPreview();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass has handled the dismissal; with no listener set, dismissing
        // does nothing extra.
        if (dismissListener != null) dismissListener.dismiss();
    }

    public final void bindPreview() {
        // Limit the preview to three quarters of the screen height
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(previewBinding.getRoot());
        // Divides before multiplying in int arithmetic, so the remainder is dropped first: 2340 px
        // gives 585 * 3 = 1755, and 1001 px gives 250 * 3 = 750.
        constraintSet.constrainHeight(previewBinding.recyclerView.getId(), getResources().getDisplayMetrics().heightPixels / 4 * 3);
        constraintSet.applyTo(previewBinding.getRoot());

        previewBinding.recyclerView.setFragmentManager(getChildFragmentManager());
        previewBinding.recyclerView.setSelectedProjects(selectedProjects);
        previewBinding.recyclerView.setOnDeleteSelectProjectItem(new HomeworkSelectPreviewView.OnDeleteListener() {
            @Override
            public void onDeleted() {
                // Close once no project remains selected
                int selectedCount = 0;
                for (String groupKey : selectedProjects.keySet()) {
                    HomeworkSelectedProjectBean bean = selectedProjects.get(groupKey);
                    // A null bean counts as zero projects, and an empty map also gives zero, so
                    // either case closes the dialog.
                    if (bean != null) {
                        selectedCount += bean.projectList.size();
                    }
                }
                if (selectedCount==0){
                    dismiss();
                }

            }
        });

    }

    public interface DismissListener {
        void dismiss();
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}
