package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkCoursesListActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.ClickUtils;
import app.common.PrefsUtils;
import app.fragment.VideoFollowFragment;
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

            // Dart opens the homework course list (video follow chapters of type "1").
            PrefsUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("OrgId", "org-1").commit();
            Map<String, Object> args = new HashMap<>();
            args.put("TYPE_KEY", "1");
            args.put("SELECTED_PROJECT_MAP_KEY", "{}");
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkCoursesList", args), new MethodChannel.Result() {
                @Override public void success(Object answer) { System.out.println("Dart <- openHomeworkCoursesList: " + answer); }
                @Override public void error(String code, String message, Object details) { System.out.println("Dart <- error " + code); }
                @Override public void notImplemented() { System.out.println("Dart <- notImplemented"); }
            });
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            HomeworkCoursesListActivity courses = Robolectric.buildActivity(HomeworkCoursesListActivity.class, started.intent).setup().get();
            VideoFollowFragment chapters = (VideoFollowFragment) courses.fragments.get(courses.binding.videoFollowRadioButton);
            for (int i = 0; i < 300 && (chapters.adapter == null || chapters.adapter.getItems().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            for (ChapterRecordEntity chapter : chapters.adapter.getItems()) {
                System.out.println("course list: " + chapter.chapterName + " (" + chapter.lessonNumber + " lessons)");
            }
            ClickUtils.lastClickTime = 0;
            courses.binding.confirmTextView.performClick();
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(courses).getResultIntent());
        }
    }
}
