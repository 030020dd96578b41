package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkIntelligentCorrectingSettingsActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import app.common.PrefsUtils;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start here: Robolectric hosts the app, as the Flutter host can't run. It boots
 * TefanApplication and MainActivity with the Flutter stand-in, plays the Dart side of the
 * channels and prints what the app sends to Dart. Run with: mvn -q test-compile exec:exec@start
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            // The backend stand-in on loopback, and a token as Dart's login leaves it.
            MockWebServer backend = BackendStandIn.start();
            System.setProperty("api.baseUrl", backend.url("/").toString());
            PrefsUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("token", "start").commit();
            System.out.println("backend stand-in: " + backend.url("/"));
            BinaryMessenger.setDartHandler("fromNative", (call, reply) -> {
                System.out.println("app -> Dart: " + call.method + " " + call.arguments);
                reply.success(null);
            });
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            // Dart opens the homework comment settings for the stored campus and teacher.
            PrefsUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("OrgId", "org-1").putString("ChoiceId", "tea-1").commit();
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkSettings", null), new MethodChannel.Result() {
                public void success(Object answer) { System.out.println("openHomeworkSettings answered: " + answer); }
                public void error(String code, String message, Object details) { System.out.println("openHomeworkSettings error: " + message); }
                public void notImplemented() { System.out.println("openHomeworkSettings not implemented"); }
            });
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            HomeworkIntelligentCorrectingSettingsActivity settings =
                    Robolectric.buildActivity(HomeworkIntelligentCorrectingSettingsActivity.class, started.intent).setup().get();
            for (int i = 0; i < 200 && settings.settings == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("settings screen: automatic comment " + settings.binding.automaticCommentSwitchTextView.getText()
                    + ", incomplete reminder " + settings.binding.incompleteReminderSwitchTextView.getText()
                    + " (" + settings.settings.remind + "), " + settings.settings.cmntRuleList.size() + " comment rule(s)");
            settings.onBackPressed();
            shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        }
    }
}
