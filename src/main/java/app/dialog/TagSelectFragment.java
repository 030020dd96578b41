/*
 * Shows a full-sheet dialog listing tag groups, where each record has child tags that carry a
 * checked flag. The records are given through setRecords before the view is built and are shown
 * through a RowAdapter of TagTypeRow. The adapter's items are passed back to the SelectionListener
 * on confirm or after clearing. Clearing edits the record beans in place before handing them back.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.RowAdapter;
import app.binding.TagDialogBinding;
import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.ResourceUtils;

import com.valtavik.ToofunSports.tefansport.entity.TagEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.TagTypeRow;

import java.util.List;

public class TagSelectFragment extends FullSheetDialogFragment {
    public TagDialogBinding tagBinding;
    public SelectionListener selectionListener;
    public List<TagEntity.DataBean.RecordBean> records;
    public RowAdapter<TagTypeRow, TagEntity.DataBean.RecordBean> tagAdapter;
    /**
     * Set only by the constructor, so it is already fixed when setRecords copies it onto each
     * record.
     */
    public boolean allSelectedMode = false;

    /**
     * Must be called before the view is created, as setupViews hands this list to the adapter
     * once. In all-selected mode a null list throws NullPointerException.
     */
    public void setRecords(List<TagEntity.DataBean.RecordBean> records) {
        this.records = records;
        if (allSelectedMode) {

            for (TagEntity.DataBean.RecordBean record : records) {
                record.allSelectedMode = true;
            }
        }

    }

    public TagSelectFragment() {
    }

    public TagSelectFragment(boolean allSelectedMode) {
        this.allSelectedMode = allSelectedMode;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagBinding = TagDialogBinding.inflate(getLayoutInflater());
        addContentView(tagBinding.getRoot(), null);

        setupViews();
    }

    public final void setupViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        tagBinding.recyclerView.setLayoutManager(layoutManager);
        // Adds 18 dp of transparent spacing between rows.
        tagBinding.recyclerView.addItemDecoration(new GridDividerDecoration(
                getContext(),
                LinearLayout.VERTICAL,
                DensityUtils.dpToPx(getContext(), 18.0F),
                ResourceUtils.getColor(requireContext(), com.valtavik.ToofunSports.R.color.transparent)));

        tagAdapter = new RowAdapter<>(getContext(), TagTypeRow.class);
        tagBinding.recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnBindRowListener(row -> bindRow(row));
        tagAdapter.setItems(records);

        ClickUtils.setDebouncedClickListener(tagBinding.finishTextView, this::onConfirmClicked);
        ClickUtils.setDebouncedClickListener(tagBinding.resetTextView, this::onClearClicked);
        ClickUtils.setDebouncedClickListener(tagBinding.cancelTextView, this::onCancelClicked);
    }

    /**
     * Calls onSelected on every bound row.
     */
    public static void bindRow(BaseRow baseRow) {
        baseRow.onSelected();

    }

    private void onConfirmClicked(View v) {
        // Requires a SelectionListener to have been set; the adapter's current items are sent
        // before dismissing.
        selectionListener.onSelectionChanged(tagAdapter.getItems());
        dismiss();
    }

    private void onClearClicked(View v) {
        boolean changed = false;
        for (TagEntity.DataBean.RecordBean record : records) {
            for (TagEntity.DataBean.RecordBean.ChildBean child : record.Child) {
                if (child.isChecked) changed = true;
                child.isChecked = false;
            }
        }
        // If nothing was checked, the dialog stays open and the listener is not called.
        if (changed) {
            tagAdapter.setItems(records);
            selectionListener.onSelectionChanged(tagAdapter.getItems());
            dismiss();
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    public interface SelectionListener {
        void onSelectionChanged(List<TagEntity.DataBean.RecordBean> records);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }


}
