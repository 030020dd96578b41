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

        View[] options = {dialog.binding7.requirement1, dialog.binding7.requirement2, dialog.binding7.requirement3,
                dialog.binding7.requirement4, dialog.binding7.requirement5, dialog.binding7.requirement6,
                dialog.binding7.requirement7, dialog.binding7.requirement8};
        for (View option : options) {
            click(option);
            if (option == dialog.binding7.requirement4 || option == dialog.binding7.requirement8) {
                assertFalse(dialog.binding7.confirmTextView.isEnabled());
                ((android.widget.EditText) option).setText(option == dialog.binding7.requirement4 ? "45" : "2");
            }
            assertTrue(dialog.binding7.confirmTextView.isEnabled());
            click(dialog.binding7.confirmTextView);
        }
        assertEquals(List.of("Number 30", "Number 50", "Number 100", "Number 45",
                "Time 1", "Time 3", "Time 5", "Time 2"), picked);
    }
}
