/*
 * Shows one common phrase in a manage list, with edit and delete icons only for phrases whose pid
 * is "0". Icon taps pass this row to the owner's listeners by index: delete to the first and edit
 * to the second, so the owner must set both.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;

import app.adapter.RowAdapter;
import app.binding.CommonlyWordManageItemBinding;
import app.common.ClickUtils;
import app.common.DensityUtils;

public class CommonlyWordsManageRow extends BaseRow {

    public CommonlyWordManageItemBinding binding;

    public CommonlyWordsManageRow(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        binding = CommonlyWordManageItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // 12dp of padding above and below the inflated content.
        setPadding(0, DensityUtils.dpToPx(getContext(), 12), 0, DensityUtils.dpToPx(getContext(), 12));
    }

    @Override
    public void bindData() {
        CommonlyWordEntity.DataBean.RecordsBean item = (CommonlyWordEntity.DataBean.RecordsBean) this.getItem();

        String content = item.value;
        binding.contentTextView.setText(content);

        // Any pid other than "0" hides both icons, so those phrases cannot be edited or deleted
        // from this row; equals is called on pid, so it must not be null.
        binding.deleteImageView.setVisibility(item.pid.equals("0") ? VISIBLE : GONE);
        binding.editImageView.setVisibility(item.pid.equals("0") ? VISIBLE : GONE);

        // The handlers pass the row itself, so the owner reads whichever item is bound when the
        // tap happens.
        ClickUtils.setDebouncedClickListener(binding.deleteImageView, this::onDeleteClick);
        ClickUtils.setDebouncedClickListener(binding.editImageView, this::onEditClick);
    }

    private void onDeleteClick(View view) {
        RowAdapter.OnRowClickListener listener = listeners.get(0);
        listener.onRowClick(this);
    }

    private void onEditClick(View view) {
        RowAdapter.OnRowClickListener listener = listeners.get(1);
        listener.onRowClick(this);
    }
}
