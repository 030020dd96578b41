/*
 * Selects each of the eight options in RequirementDialog in turn and confirms it, collecting what
 * the listener gets as type and value. The two input options keep confirm disabled until a value
 * is typed.
 */
package app.dialog;

import static app.adapter.RowAdapterTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RequirementDialogTest {

    @Test
    public void theEightOptionsGiveTheirValuesAndCustomOnesNeedDigits() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RequirementDialog dialog = new RequirementDialog();
        List<String> picked = new ArrayList<>();
        dialog.setListener((type, value) -> picked.add(type + " " + value));
        dialog.show(activity.getSupportFragmentManager(), "requirement");
        shadowOf(Looper.getMainLooper()).idle();

        View[] options = {dialog.requirementBinding.requirement1, dialog.requirementBinding.requirement2, dialog.requirementBinding.requirement3,
                dialog.requirementBinding.requirement4, dialog.requirementBinding.requirement5, dialog.requirementBinding.requirement6,
                dialog.requirementBinding.requirement7, dialog.requirementBinding.requirement8};
        // Each pass selects one option and confirms at once, so the listener is called once per
        // option, eight times in all.
        for (View option : options) {
            click(option);
            // Options 4 and 8 are text inputs: selecting one leaves confirm off until a value is
            // entered.
            if (option == dialog.requirementBinding.requirement4 || option == dialog.requirementBinding.requirement8) {
                assertFalse(dialog.requirementBinding.confirmTextView.isEnabled());
                ((android.widget.EditText) option).setText(option == dialog.requirementBinding.requirement4 ? "45" : "2");
            }
            assertTrue(dialog.requirementBinding.confirmTextView.isEnabled());
            click(dialog.requirementBinding.confirmTextView);
        }
        // Options 1 to 4 give Number values and 5 to 8 give Time values; the two typed entries
        // come back as 45 and 2.
        assertEquals(List.of("Number 30", "Number 50", "Number 100", "Number 45",
                "Time 1", "Time 3", "Time 5", "Time 2"), picked);
    }
}
