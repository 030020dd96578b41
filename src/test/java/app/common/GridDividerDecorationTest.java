/*
 * Checks the gaps GridDividerDecoration adds around items, for a vertical list and for a
 * three-column grid. The helper lays out a list of identical rows with a 10 px decoration and
 * turns each child's decorated bounds into a Rect of offsets, giving the left, top, right and
 * bottom gaps measured outward from the child's edges.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.tefansport.ui.views.rows.IntelligentTestRow;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.RowAdapter;

@RunWith(RobolectricTestRunner.class)
public class GridDividerDecorationTest {

    private static Rect[] offsets(RecyclerView.LayoutManager manager, int orientation, int items) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        // The 10 px gap is what every non-zero offset in the assertions equals; the colour does
        // not affect the offsets.
        list.addItemDecoration(new GridDividerDecoration(activity, orientation, 10, 0xFF000000));
        RowAdapter<IntelligentTestRow, String> adapter = new RowAdapter<>(activity, IntelligentTestRow.class);
        adapter.setItems(new ArrayList<>(Collections.nCopies(items, "跑步")));
        list.setAdapter(adapter);
        // A 5000 px height leaves room to lay out every item, so getChildAt(i) is item i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        Rect[] result = new Rect[items];
        for (int i = 0; i < items; i++) {
            result[i] = new Rect();
            list.getDecoratedBoundsWithMargins(list.getChildAt(i), result[i]);
            View child = list.getChildAt(i);
            // Rewrites the rect in place as four gaps: the decorated bounds minus the child's own
            // edges, so an item with no gap gives an empty Rect.
            result[i].set(child.getLeft() - result[i].left, child.getTop() - result[i].top,
                    result[i].right - child.getRight(), result[i].bottom - child.getBottom());
        }
        return result;
    }

    @Test
    public void listGapsGoUnderEveryItemButTheLast() {
        Rect[] gaps = offsets(new LinearLayoutManager(null), 1, 3);
        assertEquals(new Rect(0, 0, 0, 10), gaps[0]);
        assertEquals(new Rect(0, 0, 0, 10), gaps[1]);
        // The last of the three list items gets no bottom gap.
        assertEquals(new Rect(), gaps[2]);
    }

    @Test
    public void gridGapsGoRightOfEveryItemAndUnderAllButTheLastRow() {
        // Seven items in three columns make rows of 3, 3 and 1. Items 0 and 5 sit above the last
        // row and get a right and a bottom gap, while item 6 is in the last row and gets only its
        // right gap.
        Rect[] gaps = offsets(new GridLayoutManager(null, 3), 2, 7);
        assertEquals(new Rect(0, 0, 10, 10), gaps[0]);
        assertEquals(new Rect(0, 0, 10, 10), gaps[5]);
        assertEquals(new Rect(0, 0, 10, 0), gaps[6]);
    }
}
