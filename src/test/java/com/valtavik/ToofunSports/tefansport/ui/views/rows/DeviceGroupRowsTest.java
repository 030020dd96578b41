/*
 * Checks two device-group rows through a real RecyclerView and RowAdapter. SelectDevicesRow has a
 * group checkbox, an expandable grid of device chips and per-chip toggles; SelectedDeviceGroupRow
 * has a delete tap. Both rows bind the same kind of RecordsBean from group(), and each click the
 * adapter's listener receives is appended to a list that the test inspects. State lives on the
 * beans: chip taps flip a device's isChecked, the checkbox rewrites every device, and the arrow
 * flips the group's isExpanded, which a rebind reads back.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import static app.adapter.RowAdapterTest.click;
import static app.adapter.RowAdapterTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.AvailableDeviceEntity.DataBean.RecordsBean;
import com.valtavik.ToofunSports.tefansport.entity.AvailableDeviceEntity.DataBean.RecordsBean.DeviceListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.RowAdapter;

@RunWith(RobolectricTestRunner.class)
public class DeviceGroupRowsTest {

    private static DeviceListBean device(String name, boolean checked) {
        DeviceListBean device = new DeviceListBean();
        device.name = name;
        device.isChecked = checked;
        return device;
    }

    /**
     * Two of the three devices start checked. The group checkbox therefore starts unchecked, and
     * one chip tap is enough to complete the group.
     */
    private static RecordsBean group() {
        RecordsBean group = new RecordsBean();
        group.groupName = "一组";
        group.range = "1-3";
        group.num = 3;
        group.deviceList = new ArrayList<>(Arrays.asList(device("A1", true), device("A2", false), device("A3", true)));
        return group;
    }

    /** Lays the list out and returns its only row. */
    private static <R extends BaseRow> R onlyRow(Activity activity, Class<R> rowClass, Object item, List<BaseRow> reported) {
        // Builds a vertical list over a one-item adapter. Once it is laid out, its first child is
        // the row built for that item, cast to the requested class.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RowAdapter<R, Object> adapter = new RowAdapter<>(activity, rowClass);
        // The listener appends whichever row reports a click.
        adapter.setOnRowClickListeners(Arrays.<RowAdapter.OnRowClickListener>asList(reported::add));
        adapter.setItems(new ArrayList<>(Arrays.asList(item)));
        list.setAdapter(adapter);
        layout(list);
        return rowClass.cast(list.getChildAt(0));
    }

    @Test
    public void groupChipsToggleDevicesTheCheckboxSetsAllAndTheArrowExpands() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordsBean group = group();
        List<BaseRow> reported = new ArrayList<>();
        SelectDevicesRow row = onlyRow(activity, SelectDevicesRow.class, group, reported);

        assertEquals("一组", row.binding.groupCheckbox.getText().toString());
        assertEquals("1-3", row.binding.rangeTextView.getText().toString());
        // The device count text comes from num, not from the size of deviceList.
        assertEquals("共3台设备", row.binding.deviceNumberTextView.getText().toString());
        assertFalse(row.binding.groupCheckbox.isChecked());
        assertEquals(View.GONE, row.binding.deviceListLayout.getVisibility());
        // Chips sit in a grid of three columns.
        assertEquals(3, ((GridLayoutManager) row.binding.recyclerView.getLayoutManager()).getSpanCount());

        click(row.binding.expandIcon);
        assertTrue(group.isExpanded);
        assertEquals(View.VISIBLE, row.binding.deviceListLayout.getVisibility());
        // The inner list needs its own layout pass before its chips exist as children.
        layout(row.binding.recyclerView);
        assertEquals(3, row.binding.recyclerView.getChildCount());
        // Child index 1 is the second device, A2, which is the one unchecked at the start.
        AvailableDeviceRow chip = (AvailableDeviceRow) row.binding.recyclerView.getChildAt(1);
        assertEquals("A2", chip.label.getText().toString());

        // The last unchecked device checks the group; tapping it again unchecks both.
        click(chip);
        assertTrue(group.deviceList.get(1).isChecked);
        assertEquals(activity.getColor(R.color.tefan_green), chip.label.getCurrentTextColor());
        assertTrue(row.binding.groupCheckbox.isChecked());
        // The tap is reported once, and by the outer row rather than by the chip.
        assertEquals(Arrays.asList(row), reported);
        click(chip);
        assertFalse(group.deviceList.get(1).isChecked);
        assertFalse(row.binding.groupCheckbox.isChecked());

        // The checkbox sets every device to its new state.
        click(row.binding.groupCheckbox);
        for (DeviceListBean device : group.deviceList) {
            assertTrue(device.isChecked);
        }
        layout(row.binding.recyclerView);
        // After the checkbox rewrites every device and the list is laid out again, the chip for
        // position 1 is looked up through its view holder. It shows the checked colour too.
        chip = (AvailableDeviceRow) row.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getColor(R.color.tefan_green), chip.label.getCurrentTextColor());
        click(row.binding.groupCheckbox);
        for (DeviceListBean device : group.deviceList) {
            assertFalse(device.isChecked);
        }
        // There are four reports: two chip taps and two checkbox taps.
        assertEquals(4, reported.size());

        // Expanded stays on the item over a rebind; the arrow collapses it.
        row.setItem(group);
        // isExpanded is kept on the item, so setItem with the same bean shows the list again.
        assertEquals(View.VISIBLE, row.binding.deviceListLayout.getVisibility());
        click(row.binding.expandIcon);
        assertFalse(group.isExpanded);
        // After collapsing, the inner recycler view itself is gone.
        assertEquals(View.GONE, row.binding.recyclerView.getVisibility());
    }

    @Test
    public void aChosenGroupShowsAndReportsItsDeleteTap() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<BaseRow> reported = new ArrayList<>();
        // The chosen-group row shows the same group's name, range and count in its own views.
        SelectedDeviceGroupRow row = onlyRow(activity, SelectedDeviceGroupRow.class, group(), reported);

        assertEquals("一组", row.binding.titleTextView.getText().toString());
        assertEquals("1-3", row.binding.subtitleTextView.getText().toString());
        assertEquals("共3台设备", row.binding.devicesNumberTextView.getText().toString());
        click(row.binding.deleteImageView);
        assertEquals(Arrays.asList(row), reported);
    }
}
