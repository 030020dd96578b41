/*
 * Shows one selected device group (name, range and device count from a RecordsBean) with a delete
 * icon. Each bind sets a debounced click on the icon, and that click passes this row to the first
 * registered listener; what the tap does is up to that listener.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.AvailableDeviceEntity;

import app.binding.SelectedDeviceGroupBinding;
import app.common.ClickUtils;

public class SelectedDeviceGroupRow extends BaseRow {

    public SelectedDeviceGroupBinding binding;

    public SelectedDeviceGroupRow(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void bindData() {
        AvailableDeviceEntity.DataBean.RecordsBean data = (AvailableDeviceEntity.DataBean.RecordsBean) getItem();
        binding.titleTextView.setText(data.groupName);
        binding.subtitleTextView.setText(data.range);
        binding.devicesNumberTextView.setText(getContext().getString(R.string.activity_schedule_device_number, data.num));
        ClickUtils.setDebouncedClickListener(binding.deleteImageView, this::onDeleteGroupClick);
    }

    private void initViews() {
        binding = SelectedDeviceGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void onDeleteGroupClick(View view) {
        // get(0) requires at least one listener to be registered before the icon is tapped.
        listeners.get(0).onRowClick(this);
    }

}
