/*
 * Checks every compiled binding class in app.binding by inflating its layout with an AppCompat
 * activity's inflater and requiring a non-null binding. The classes are found by listing the
 * compiled class directory, and nested classes are skipped. DateTimePickerBinding is bound
 * directly from include_date_time_picker; each other binding uses the three-argument inflate with
 * a FrameLayout parent, or the one-argument form when it has only that.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavik.ToofunSports.R;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Every binding in the build finds its views, of its types, in the layout it inflates. */
    @Test
    public void everyBindingBindsTheLayoutItInflates() throws Exception {
        // An AppCompat screen's inflater, which makes the AppCompat forms of the platform widgets.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        // This relative path resolves against the working directory the tests run in; if the
        // directory does not exist, dir.list() returns null and the loop throws.
        File dir = new File("target/classes/app/binding");
        int bound = 0;
        for (String name : dir.list()) {
            if (name.contains("$") || !name.endsWith(".class")) {
                continue;
            }
            Class<?> binding = Class.forName("app.binding." + name.replace(".class", ""));
            Object result;
            if (binding == DateTimePickerBinding.class) {
                result = DateTimePickerBinding.bind(inflater.inflate(R.layout.include_date_time_picker, null));
            } else {
                try {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    result = inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                } catch (NoSuchMethodException onlyScreenForm) {
                    result = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
            }
            assertNotNull(name, result);
            bound++;
        }
        assertNotNull(databinding.ActivityHomeworkCommentRuleBinding.inflate(inflater));
        // Guards against a listing that finds few or no classes, which would otherwise let the
        // test pass while binding nothing.
        assertTrue(bound > 30);
    }
}
