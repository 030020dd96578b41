/*
 * Shows the selected homework projects as a vertical list and deletes entries after confirmation.
 * setSelectedProjects keeps the caller's map by reference and builds one preview item per lesson
 * record of HomeworkVideoFollow projects. Tapping a row opens a confirm dialog, but only after
 * setFragmentManager. Confirming removes the row from the adapter, removes the lesson with the
 * same lessonId from the shared map, drops a project that becomes empty, and then calls the delete
 * listener.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RowAdapter;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.dialog.InputDialogFragment;
import app.homework.HomeworkPreviewItem;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkPreviewSelectedItemsRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkSelectPreviewView extends RecyclerView {
    /**
     * Rebuilt by setSelectedProjects and handed to the adapter.
     */
    public List<HomeworkPreviewItem> items;
    public RowAdapter<HomeworkPreviewSelectedItemsRow, HomeworkPreviewItem> adapter;

    /**
     * The caller's map itself, changed in place when an item is deleted.
     */
    public Map<String, HomeworkSelectedProjectBean> selectedProjects;
    /**
     * Needed to show the delete prompt; while null, row taps do nothing.
     */
    public FragmentManager fragmentManager;

    public OnDeleteListener deleteListener;

    public HomeworkSelectPreviewView(Context context) {
        super(context);
        init();
    }

    public HomeworkSelectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        items = new ArrayList<>();
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Built with a size of 10 dp and a transparent colour.
        GridDividerDecoration decoration = new GridDividerDecoration(
                getContext(),
                1,
                DensityUtils.dpToPx(getContext(), 10.0f),
                getResources().getColor(R.color.transparent)
        );
        addItemDecoration(decoration);
        // Each row is a HomeworkPreviewSelectedItemsRow bound to one HomeworkPreviewItem.
        adapter = new RowAdapter<>(getContext(), HomeworkPreviewSelectedItemsRow.class);
        setAdapter(adapter);
        // Each row tap opens the delete prompt.
        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        // The row's item is cast back to HomeworkPreviewItem in onRowClicked.
        listeners.add(row -> onRowClicked(row));
        adapter.setOnRowClickListeners(listeners);
    }

    private void onRowClicked(BaseRow row) {
        showDeleteDialog((HomeworkPreviewItem) row.getItem());
    }

    /**
     * Needs selectedProjects to be set. Items follow the map's key order, and other project types
     * add nothing.
     */
    public final List<HomeworkPreviewItem> buildItems() {
        List<HomeworkPreviewItem> list = new ArrayList<>();

        for (String key: selectedProjects.keySet()) {
            HomeworkSelectedProjectBean project = selectedProjects.get(key);
            switch (project.homeworkType) {
                case HomeworkVideoFollow:
                    for (Object lesson: project.projectList) {
                        HomeworkPreviewItem item = new HomeworkPreviewItem();
                        item.homeworkType = project.homeworkType;
                        // projectList holds plain Objects, and each one here is cast to a lesson
                        // record.
                        LessonEntity.DataBean.RecordsBean record = (LessonEntity.DataBean.RecordsBean) lesson;
                        item.cover = record.cover;
                        item.lessonName = record.lessonName;
                        item.lessonId = record.lessonId;
                        // Preview items built here always have an empty description.
                        item.description = "";
                        list.add(item);
                    }
                    break;
                default:
                    break;
            }
        }

        return list;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnDeleteSelectProjectItem(OnDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * The captured item is the same object the adapter holds, which the identity search below
     * relies on.
     */
    public final void showDeleteDialog(HomeworkPreviewItem item) {
        if (fragmentManager == null) {
            return;
        }

        final InputDialogFragment dialog = new InputDialogFragment();
        dialog.setMessage(getContext().getString(R.string.activity_assigning_homework_delete_hint_text))
                .setCancelText(getContext().getString(R.string.cancel))
                .setConfirmText(getContext().getString(R.string.confirm))
                .setCallback(new InputDialogFragment.InputDialogCallback() {
                    @Override
                    public void onConfirm(String data) {
                        // Found by reference, not by equality, so the tapped row's own position is
                        // used.
                        int pos = -1;
                        for (int i=0 ; i<adapter.getItems().size() ; i++) {
                            HomeworkPreviewItem candidate = adapter.getItems().get(i);
                            if (item == candidate) {
                                pos = i;
                                break;
                            }
                        }

                        // Delete the project from the displayed array and notify the UI
                        List<HomeworkPreviewItem> newItems = adapter.getItems();
                        newItems.remove(pos);
                        // The range change after the removal lets the rows that follow rebind at
                        // their shifted positions.
                        adapter.notifyItemRemoved(pos);
                        adapter.notifyItemRangeChanged(pos, newItems.size());

                        // Delete the project from the selected projects array
                        for (String key: selectedProjects.keySet()) {
                            HomeworkSelectedProjectBean project = selectedProjects.get(key);
                            switch (project.homeworkType) {
                                case HomeworkVideoFollow:
                                    for (Object lesson: project.projectList) {
                                        LessonEntity.DataBean.RecordsBean record = (LessonEntity.DataBean.RecordsBean) lesson;
                                        // Matched by lessonId with equals, so each record's
                                        // lessonId must be non-null.
                                        if (record.lessonId.equals(item.lessonId)) {
                                            project.projectList.remove(lesson);
                                            // The break follows the remove at once, so the
                                            // for-each iterator never advances over the changed
                                            // list.
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // The emptied project leaves under its own key.
                            if (project.projectList.size() == 0) {
                                selectedProjects.remove(key);
                                // Breaking right after removing from the map avoids iterating its
                                // changed key set. At most one project is dropped per deletion.
                                break;
                            }
                        }
                        if (deleteListener != null) {
                            // Runs after both the list and the map are updated, so the listener
                            // sees the new state.
                            deleteListener.onDeleted();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .show(fragmentManager, "PromptDialog");
    }

    public void setSelectedProjects(Map<String, HomeworkSelectedProjectBean> selectedProjects) {
        // The reference is stored, so later deletions show in the caller's map.
        this.selectedProjects = selectedProjects;
        items = buildItems();
        adapter.setItems(items);
    }

    /**
     * Tells the owner that a selected item was removed.
     */
    public interface OnDeleteListener {
        void onDeleted();
    }
}
