/*
 * Shows one intelligent test title with add and reduce buttons. Add passes the row to the first
 * listener and shows the reduce group; reduce passes it to the second listener and hides that
 * group. Each listener is called only if it exists, and the bound item is a plain String title.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.RowAdapter;
import app.binding.IntelligentTestItemBinding;
import app.common.ClickUtils;

public class IntelligentTestRow extends BaseRow {

    public IntelligentTestItemBinding binding;

    public IntelligentTestRow(Context context) {
        super(context);
        initBinding();
    }

    private void onPlusClick(View view) {
        // 添加数量
        if (listeners.size() > 0) {
            RowAdapter.OnRowClickListener listener = listeners.get(0);
            listener.onRowClick(this);
        }
        // The group is shown whether or not a listener ran, so the view still answers the tap when
        // no owner listens.
        binding.reduceAndNumberGroup.setVisibility(VISIBLE);
    }

    private void onMinusClick(View view) {
        // Checks for a second listener before reading index 1, so a row with a single listener can
        // still reduce without one.
        if (listeners.size() > 1) {
            RowAdapter.OnRowClickListener listener = listeners.get(1);
            listener.onRowClick(this);
        }
        binding.reduceAndNumberGroup.setVisibility(GONE);
    }

    @Override
    public void bindData() {
        // 智能检测标题
        String description = (String) this.getItem();
        binding.titleTextView.setText(description);

        ClickUtils.setDebouncedClickListener(binding.addImageView, this::onPlusClick);
        ClickUtils.setDebouncedClickListener(binding.reduceImageView, this::onMinusClick);
    }

    private void initBinding() {
        binding = IntelligentTestItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
