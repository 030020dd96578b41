/*
 * Shows one device from a selectable device list as a single-line, centered text chip whose
 * background and text colour show whether the device is checked. bindData copies the name and
 * applies the style from the item's isChecked flag. A click on the row reaches onSelected through
 * BaseRow, flips that flag on the item itself and restyles. Because the choice is stored on the
 * data, a rebound row shows the same state.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.AvailableDeviceEntity;

import app.common.DensityUtils;
import app.common.ResourceUtils;

public class AvailableDeviceRow extends BaseRow {

    public TextView label;


    public AvailableDeviceRow(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        label = new TextView(getContext());
        // The size is read in pixels from a dimension resource, so COMPLEX_UNIT_PX keeps it from
        // being scaled a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small_text_size));
        label.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.black_transparent_90));
        // 10dp on the sides and 6dp top and bottom, converted to pixels for the screen density.
        int horizontalPadding = DensityUtils.dpToPx(this.getContext(), 10);
        int verticalPadding = DensityUtils.dpToPx(this.getContext(), 6);
        label.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Long device names are cut to one line that ends in an ellipsis.
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);

        addView(label);
    }


    @Override
    public void onSelected() {
        super.onSelected();
        AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean deviceListBean = (AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean) this.getItem();
        // The flag is flipped on the bound item, not kept in the view, so the owner sees the
        // selection and bindData restores it after reuse.
        deviceListBean.isChecked = !deviceListBean.isChecked;
        if (deviceListBean.isChecked) {
            applyCheckedStyle(true);
        } else {
            applyCheckedStyle(false);
        }
    }

    @Override
    public void bindData() {
        AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean deviceListBean = (AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean) this.getItem();
        label.setText(deviceListBean.name);

        if (deviceListBean.isChecked) {
            applyCheckedStyle(true);
        } else {
            applyCheckedStyle(false);
        }
    }

    /**
     * Checked gives the pale green 20-radius background with green text; unchecked gives the grey
     * 40-radius background with black text. Both branches set the background and the colour, so a
     * reused row never keeps part of the other state's look.
     */
    public final void applyCheckedStyle(boolean checked) {
        if (checked) {
            this.setBackground(ResourceUtils.getDrawable(this.getContext(), R.drawable.background_pale_green_rounded_corners_20));
            label.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.tefan_green));
        } else {
            this.setBackground(ResourceUtils.getDrawable(this.getContext(), R.drawable.background_grey_f6_rounded_corners_40));
            label.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.tefan_black));
        }
    }
}
