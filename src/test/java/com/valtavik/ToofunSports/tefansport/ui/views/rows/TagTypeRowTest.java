/*
 * Checks TagTypeRow, which shows one TagRow chip per child tag in its FlowLayout. Chip taps toggle
 * a tag's isChecked. A title checkbox tracks whether every tag is selected and, when tapped,
 * selects or unselects all of them. Clicks go to the listeners given to setListenerList, so the
 * collected list shows which view reported each tap.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavik.ToofunSports.tefansport.entity.TagEntity.DataBean.RecordBean;
import com.valtavik.ToofunSports.tefansport.entity.TagEntity.DataBean.RecordBean.ChildBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.RowAdapter;
import app.common.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class TagTypeRowTest {

    private static ChildBean tag(String name) {
        ChildBean child = new ChildBean();
        child.TagName = name;
        return child;
    }

    @Test
    public void chipsToggleTheirTagsAndTheTitleSelectsAll() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordBean type = new RecordBean();
        type.TagName = "态度";
        type.allSelectedMode = true;
        type.Child = Arrays.asList(tag("认真"), tag("积极"));
        TagTypeRow row = new TagTypeRow(activity);
        List<BaseRow> reported = new ArrayList<>();
        row.setListenerList(Arrays.<RowAdapter.OnRowClickListener>asList(reported::add));
        // Binding builds the chips from Child in list order.
        row.setItem(type);

        assertEquals(2, row.binding.flowLayout.getChildCount());
        TagRow first = (TagRow) row.binding.flowLayout.getChildAt(0);
        assertEquals("认真", first.label.getText().toString());

        ClickUtils.lastClickTime = 0;
        first.performClick();
        assertTrue(type.Child.get(0).isChecked);
        // A chip tap is reported with the chip itself, not the row.
        assertEquals(Arrays.asList(first), reported);
        // With one of the two tags selected, the title stays unchecked.
        assertFalse(row.binding.typeTitleCheckbox.isChecked());

        ClickUtils.lastClickTime = 0;
        row.binding.flowLayout.getChildAt(1).performClick();
        // The second chip completes the set, so the title becomes checked.
        assertTrue(row.binding.typeTitleCheckbox.isChecked());

        // With every chip selected, the title unselects them all and rebuilds the chips.
        row.binding.typeTitleCheckbox.performClick();
        assertFalse(type.Child.get(0).isChecked || type.Child.get(1).isChecked);
        assertFalse(row.binding.typeTitleCheckbox.isChecked());
        // Tapped again from unchecked, the title selects every tag.
        row.binding.typeTitleCheckbox.performClick();
        assertTrue(type.Child.get(0).isChecked && type.Child.get(1).isChecked);

        // Bound with every tag selected, the title unselects them all too.
        row.setItem(type);
        row.binding.typeTitleCheckbox.performClick();
        assertFalse(type.Child.get(0).isChecked || type.Child.get(1).isChecked);
        // After unselecting, the chips are rebuilt, still one per tag.
        assertEquals(2, row.binding.flowLayout.getChildCount());
    }
}
