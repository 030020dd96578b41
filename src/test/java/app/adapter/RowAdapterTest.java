/*
 * Checks RowAdapter with IntelligentTestRow rows in a RecyclerView under Robolectric. Before any
 * items arrive the list shows the empty row it was given; after setItems it shows one row per
 * item, each passed to the bind listener. Clicks on a row's add and reduce controls reach
 * listeners by their position in the list given to setOnRowClickListeners, while a click on the
 * row itself reaches the single row listener. The two helpers lay the list out at a fixed size and
 * reset the click time between clicks.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.IntelligentTestRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.ListEmptyRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class RowAdapterTest {

    /**
     * Measures and lays out the list at 1080 by 1920 so RecyclerView creates and binds its
     * children; without a layout pass getChildCount stays 0.
     */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    public static void click(View view) {
        // Zeroes ClickUtils.lastClickTime before each click, so every click in the test is judged
        // as if none came before it.
        ClickUtils.lastClickTime = 0;
        view.performClick();
    }

    @Test
    public void showsTheEmptyRowThenRowsThatReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ListEmptyRow empty = new ListEmptyRow(activity);
        RowAdapter<IntelligentTestRow, String> adapter = new RowAdapter<>(activity, IntelligentTestRow.class, empty);
        List<BaseRow> added = new ArrayList<>();
        List<BaseRow> removed = new ArrayList<>();
        List<BaseRow> clicked = new ArrayList<>();
        List<BaseRow> bound = new ArrayList<>();
        adapter.setOnRowClickListeners(Arrays.<RowAdapter.OnRowClickListener>asList(added::add, removed::add));
        adapter.setOnRowClickListener(clicked::add);
        adapter.setOnBindRowListener(bound::add);
        list.setAdapter(adapter);
        layout(list);

        // With no items, the empty row is the list's only child.
        assertEquals(1, list.getChildCount());
        assertSame(empty, list.getChildAt(0));

        adapter.setItems(new ArrayList<>(Arrays.asList("跳绳", "仰卧起坐")));
        layout(list);
        // Two items give two children; the child at index 1 carries the second title, and the bind
        // listener has seen both rows.
        assertEquals(2, list.getChildCount());
        IntelligentTestRow row = (IntelligentTestRow) list.getChildAt(1);
        assertEquals("仰卧起坐", row.binding.titleTextView.getText().toString());
        assertEquals(2, bound.size());

        // The rows index into the adapter's listener list: 0 adds, 1 removes.
        click(row.binding.addImageView);
        assertEquals(Arrays.asList(row), added);
        click(row.binding.reduceImageView);
        assertEquals(Arrays.asList(row), removed);
        // A root click goes to the single row listener.
        click(row);
        assertEquals(Arrays.asList(row), clicked);

        // With the add listener alone, reduce tells no one and still hides its control.
        adapter.setOnRowClickListeners(Arrays.<RowAdapter.OnRowClickListener>asList(added::add));
        // This layout pass rebinds the rows so they pick up the shorter listener list; the row is
        // then fetched again because the child at index 1 may now be a different view.
        layout(list);
        row = (IntelligentTestRow) list.getChildAt(1);
        click(row.binding.addImageView);
        click(row.binding.reduceImageView);
        // After add and then reduce, the reduce-and-number group is GONE, and removed still holds
        // only the row from the earlier reduce click.
        assertEquals(View.GONE, row.binding.reduceAndNumberGroup.getVisibility());
        assertEquals(1, removed.size());
    }
}
