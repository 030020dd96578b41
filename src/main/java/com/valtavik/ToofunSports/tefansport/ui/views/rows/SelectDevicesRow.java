/*
 * Shows one group of devices as a collapsible card: a group checkbox with range and device count,
 * above a three-column grid of AvailableDeviceRow children. bindData reads a RecordsBean from
 * getItem, gives its deviceList to deviceAdapter, and restores the checkbox and expanded state
 * from the model. Because of this, the isChecked and isExpanded flags in the data are the state
 * that lasts across rebinds. Ticking the group box or one device updates those flags and then
 * reports this whole row, not the tapped child, to the first registered listener.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.RowAdapter;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.AvailableDeviceEntity;

import app.binding.SelectDevicesBinding;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.ResourceUtils;

public class SelectDevicesRow extends BaseRow {

    public SelectDevicesBinding binding;
    /**
     * Holds the child device rows; its items come from the bound record's deviceList and are
     * replaced on every bind.
     */
    public RowAdapter<AvailableDeviceRow, AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean> deviceAdapter;

    public SelectDevicesRow(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = SelectDevicesBinding.inflate(LayoutInflater.from(getContext()), this, true);
        deviceAdapter = new RowAdapter<>(getContext(), AvailableDeviceRow.class);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing between cells is 10 dp converted to pixels, drawn in a transparent colour so
        // that only the gap shows.
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), 2, DensityUtils.dpToPx(getContext(), 10.0F), getResources().getColor(R.color.transparent)));
        deviceAdapter.setOnRowClickListener(this::onDeviceClick);
        binding.recyclerView.setAdapter(deviceAdapter);
        binding.groupCheckbox.setOnClickListener(this::onSelectAllClick);

    }

    /**
     * CheckBox toggles itself before its click listener runs, so the state read here is the new
     * one. That state is copied to every device, and the whole range is then refreshed so each
     * child redraws its check mark.
     */
    private void onSelectAllClick(View view) {
        for (AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean deviceListBean : deviceAdapter.getItems()) {
            deviceListBean.isChecked = binding.groupCheckbox.isChecked();
        }
        deviceAdapter.notifyItemRangeChanged(0, deviceAdapter.getItemCount());
        // get(0) needs at least one listener to be registered before the box is tapped.
        listeners.get(0).onRowClick(this);

    }

    /**
     * Lets the tapped child handle its own selection first, then recomputes the group box from all
     * devices. The box unticks as soon as one device is unchecked and ticks again when the last
     * one is checked.
     */
    private void onDeviceClick(BaseRow row) {
        row.onSelected();
        updateSelectAllState();
        listeners.get(0).onRowClick(this);
    }

    @Override
    public void bindData() {
        AvailableDeviceEntity.DataBean.RecordsBean data = (AvailableDeviceEntity.DataBean.RecordsBean) getItem();
        deviceAdapter.setItems(data.deviceList);
        binding.groupCheckbox.setText(data.groupName);
        binding.rangeTextView.setText(data.range);
        binding.deviceNumberTextView.setText(getContext().getString(R.string.activity_schedule_device_number, data.num));
        updateSelectAllState();
        updateExpandState();
        // The lambda captures the record from this bind, and each rebind replaces it with a
        // listener for the new record.
        binding.expandIcon.setOnClickListener(v -> toggleExpanded(data, v));

    }

    /**
     * The group box is ticked only if no device has isChecked false. Example: flags true, false,
     * true give false. With an empty device list the loop never runs, so the box ends up checked.
     */
    public final void updateSelectAllState() {
        boolean isSelectAll = true;
        for (int i = 0; i < deviceAdapter.getItems().size(); i++) {
            if (!deviceAdapter.getItems().get(i).isChecked) {
                isSelectAll = false;
            }
        }
        binding.groupCheckbox.setChecked(isSelectAll);
    }

    /**
     * The flag is flipped on the model rather than on the views, so the expanded state survives
     * rebinding; the views are then redrawn from the model.
     */
    private void toggleExpanded(AvailableDeviceEntity.DataBean.RecordsBean model, View v) {
        model.isExpanded = !model.isExpanded;
        updateExpandState();
    }

    /**
     * Collapsed: the rounded background drawable is set, the grid and list layout are GONE, and
     * the arrow sits at 0°. Expanded: no background, both are visible, and the arrow turns 180°.
     * deviceListLayout copies the grid's visibility so the two always change together.
     */
    public final void updateExpandState() {
        AvailableDeviceEntity.DataBean.RecordsBean model = (AvailableDeviceEntity.DataBean.RecordsBean) getItem();
        Drawable drawable = model.isExpanded ? null : ResourceUtils.getDrawable(getContext(), R.drawable.background_grey_f6_rounded_corners_10);
        binding.getRoot().setBackground(drawable);
        binding.recyclerView.setVisibility(model.isExpanded ? VISIBLE : GONE);
        binding.deviceListLayout.setVisibility(binding.recyclerView.getVisibility());
        binding.expandIcon.setRotation(model.isExpanded ? 180.0F : 0.0F);
    }
}
