package start;

import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import app.common.PrefsUtils;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            Robolectric.buildActivity(MainActivity.class).setup();
        }
    }
}
