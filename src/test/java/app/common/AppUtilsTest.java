/*
 * Exercises AppUtils against MainActivity under Robolectric: sharing a file, switching the
 * language, starting an activity with a bundle, and reading a process name. Each test starts its
 * own MainActivity and checks the intents Robolectric records instead of performing real launches.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void sharesAFileThroughTheFileProviderOrToastsWhenNoAppTakesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(main.getExternalFilesDir(null), "scores.csv");
        try (FileWriter out = new FileWriter(file)) {
            out.write("name,score\n");
        }

        // No activity in the package manager accepts ACTION_SEND yet, so the share shows the
        // no-app toast and starts nothing.
        AppUtils.shareFile(main, file);
        assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        ComponentName mail = new ComponentName("mail.app", "mail.app.Send");
        // Registers one activity whose filter accepts ACTION_SEND for any type, so the second
        // share finds a receiver and starts a chooser.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        AppUtils.shareFile(main, file);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent, which must carry the read grant so the receiving
        // app can open the content URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The file goes out as a content URI under the app's FileProvider authority rather than as
        // a file path, and keeps its file name at the end of the path.
        assertEquals("com.valtavik.ToofunSports.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/scores.csv"));
    }

    @Test
    public void languageSwitchesBetweenItsTwoCodes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The language starts as en-us here; setting zh-cn also switches the activity's resource
        // configuration to a zh locale, and setting en-us restores the first code.
        assertEquals("en-us", AppUtils.getLanguage(main));
        AppUtils.setLanguage(main, "zh-cn");
        assertEquals("zh-cn", AppUtils.getLanguage(main));
        assertEquals("zh", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        AppUtils.setLanguage(main, "en-us");
        assertEquals("en-us", AppUtils.getLanguage(main));
    }

    @Test
    public void startsAnActivityWithTheBundleUnderItsExtra() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("lessonId", "L1");
        // The bundle travels as one extra named bundle and is not spread into the intent's own
        // extras.
        AppUtils.startActivityWithBundle(main, MainActivity.class, bundle);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1", started.getBundleExtra("bundle").getString("lessonId"));
    }

    @Test
    public void readsAProcessNameFromItsCommandLine() throws IOException {
        // Starts a real cat process on the machine running the tests, so its pid has a command
        // line to read; finally destroys it even when the assertion fails.
        Process cat = new ProcessBuilder("cat").start();
        try {
            assertEquals("cat", AppUtils.getProcessName((int) cat.pid()));
        } finally {
            cat.destroy();
        }
        // A pid that names no process yields null rather than an exception.
        assertNull(AppUtils.getProcessName(Integer.MAX_VALUE));
    }
}
