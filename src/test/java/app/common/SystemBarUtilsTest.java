/*
 * Checks that SystemBarUtils' keyboard listener reports a height only when a global layout pass
 * sees the height change, and that it stops reporting once unregistered. Keyboard heights are
 * simulated by laying the decor view out taller than before and dispatching layout passes by hand.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemBarUtilsTest {

    @Test
    public void reportsKeyboardHeightChangesUntilUnregistered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View content = activity.findViewById(android.R.id.content);
        List<Integer> heights = new ArrayList<>();
        SystemBarUtils.registerKeyboardListener(activity, heights::add);

        // No navigation bar is shown here, so nothing is taken off: no keyboard is no height.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(List.of(), heights);
        // The keyboard takes 300 px below the visible frame.
        decor.layout(0, 0, decor.getWidth(), decor.getBottom() + 300);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // A second pass at the same height adds nothing, so only changes are reported.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(List.of(300), heights);

        SystemBarUtils.unregisterKeyboardListener(activity);
        // After unregistering, a further 200 px change reaches no one, and the list keeps its
        // single 300.
        decor.layout(0, 0, decor.getWidth(), decor.getBottom() + 200);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(List.of(300), heights);
    }
}
