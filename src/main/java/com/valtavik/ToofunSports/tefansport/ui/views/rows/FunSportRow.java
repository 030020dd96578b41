/*
 * Shows one fun sport title with add and reduce buttons. Add passes the row to the first listener,
 * when any is set, resets the count text to 1 and shows the reduce group. Reduce passes it to the
 * second listener and hides that group again. The bound item is a plain String title.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.RowAdapter;
import app.binding.FunSportItemBinding;
import app.common.ClickUtils;

public class FunSportRow extends BaseRow {

    public FunSportItemBinding binding;

    public FunSportRow(Context context) {
        super(context);
        initBinding();
    }

    private void onPlusClick(View view) {
        // 添加数量
        if (listeners.size() > 0) {
            RowAdapter.OnRowClickListener listener = listeners.get(0);
            listener.onRowClick(this);
        }

        // The count is not read from the item; each add shows 1 again.
        binding.numberTextView.setText("1");
        binding.reduceAndNumberGroup.setVisibility(VISIBLE);
    }

    private void onMinusClick(View view) {
        if (listeners.size() > 0) {
            RowAdapter.OnRowClickListener listener = listeners.get(1);
            listener.onRowClick(this);
        }
        binding.reduceAndNumberGroup.setVisibility(GONE);
    }

    /**
     * The handlers are set again on every bind and reach the owner's listeners by index.
     */
    @Override
    public void bindData() {
        // 趣味运动标题
        String description = (String) this.getItem();
        binding.titleTextView.setText(description);

        // 趣味运动数量
        ClickUtils.setDebouncedClickListener(binding.addImageView, this::onPlusClick);
        ClickUtils.setDebouncedClickListener(binding.reduceImageView, this::onMinusClick);
    }

    private void initBinding() {
        binding = FunSportItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
