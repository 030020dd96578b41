/*
 * Boots the app under Robolectric and plays the Dart side of its Flutter channels, printing each
 * step. main runs the nested Run test through JUnitCore, prints failure traces and exits with 0 or
 * 1. Run points the API at a MockWebServer, stores the login in FlutterSharedPreferences, launches
 * MainActivity, then makes three Dart calls in turn. For each call it builds the activity
 * MainActivity started for a result, waits for its data, prints it, backs out, and hands the
 * result back to MainActivity. DartAnswer prints how the app answers each call.
 */
package start;

import static app.dialog.CommentDialogHost.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkIntelligentCorrectingSettingsActivity;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;

import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkCoursesListActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MyFlutterDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.HomeworkCommentDialog;


import app.fragment.VideoFollowFragment;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockWebServer;
import oss.OssStandIn;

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

    /**
     * Run goes through JUnitCore so that RobolectricTestRunner sets up the Android environment it
     * needs.
     */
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
            // The backend stand-in on loopback, and the login as Dart's shared_preferences plugin stores it.
            MockWebServer backend = BackendStandIn.start();
            // The base URL is set as a system property before MainActivity starts, so the app's
            // requests reach the local server.
            System.setProperty("api.baseUrl", backend.url("/").toString());
            // The keys carry the flutter. prefix that the shared_preferences plugin gives them.
            // commit writes synchronously, so the values are in place before MainActivity is
            // built.
            RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("flutter.token", "start").putString("flutter.OrgId", "org-1").putString("flutter.ChoiceId", "tea-1").commit();
            System.out.println("backend stand-in: " + backend.url("/"));
            // Calls the app makes on the fromNative channel are printed and answered with
            // success(null).
            BinaryMessenger.setDartHandler("fromNative", (call, reply) -> {
                System.out.println("app -> Dart: " + call.method + " " + call.arguments);
                reply.success(null);
            });
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            // Dart opens the comment dialog for one student's comment (OSS stand-in on loopback too).
            OssStandIn.shared();
            // comment is the attitude value that Attitude.fromValue reads back below, and each
            // commentList entry is one comment item as a JSON string.
            Map<String, Object> args = new HashMap<>();
            args.put("studentList", List.of("stu-1"));
            args.put("homeworkId", "hw-1");
            args.put("comment", 2);
            args.put("commentList", List.of("{\"Type\":1,\"Value\":\"Good run\"}"));
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("showCommentDialog", args), new DartAnswer("showCommentDialog"));
            // The Dart call makes MainActivity start an activity for a result. Its intent is
            // replayed into a MyFlutterDialogActivity, which holds the dialog under the tag
            // commentDialog.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            MyFlutterDialogActivity screen = Robolectric.buildActivity(MyFlutterDialogActivity.class, started.intent).setup().get();
            HomeworkCommentDialog dialog = (HomeworkCommentDialog) screen.getSupportFragmentManager().findFragmentByTag("commentDialog");
            // await polls until the commonly used words have arrived, so both lists read below are
            // filled.
            await(() -> !dialog.commonlyWordsAdapter.getItems().isEmpty());
            List<String> items = new ArrayList<>();
            for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem item : dialog.commentAdapter.getItems()) items.add(item.value);
            List<String> words = new ArrayList<>();
            for (CommonlyWordEntity.DataBean.RecordsBean word : dialog.commonlyWordsAdapter.getItems()) words.add(word.value);
            System.out.println("comment dialog: attitude " + HomeworkCommentDialog.Attitude.fromValue(dialog.homework.comment)
                    + ", items " + items + ", commonly used words " + words);
            // Backing out of the dialog finishes its screen. Once it has finished, its result code
            // and intent are passed to MainActivity as on a real return.
            dialog.requireDialog().onBackPressed();
            await(screen::isFinishing);
            shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

            // Dart opens the homework course list (video follow chapters of type "1").
            args = new HashMap<>();
            args.put("TYPE_KEY", "1");
            args.put("SELECTED_PROJECT_MAP_KEY", "{}");
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkCoursesList", args), new DartAnswer("openHomeworkCoursesList"));
            started = shadowOf(main).getNextStartedActivityForResult();
            HomeworkCoursesListActivity courses = Robolectric.buildActivity(HomeworkCoursesListActivity.class, started.intent).setup().get();
            // The fragments map is keyed by radio button, so the video follow tab's fragment is
            // found through its button.
            VideoFollowFragment chapters = (VideoFollowFragment) courses.fragments.get(courses.binding.videoFollowRadioButton);
            // The adapter can still be null at this point, so the wait checks for null before it
            // looks at the items.
            await(() -> chapters.adapter != null && !chapters.adapter.getItems().isEmpty());
            for (ChapterRecordEntity chapter : chapters.adapter.getItems()) {
                System.out.println("course list: " + chapter.chapterName + " (" + chapter.lessonNumber + " lessons)");
            }
            courses.onBackPressed();
            shadowOf(main).receiveResult(started.intent, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());

            // Dart opens the homework comment settings for the stored campus and teacher.
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkSettings", null), new DartAnswer("openHomeworkSettings"));
            started = shadowOf(main).getNextStartedActivityForResult();
            HomeworkIntelligentCorrectingSettingsActivity settings =
                    Robolectric.buildActivity(HomeworkIntelligentCorrectingSettingsActivity.class, started.intent).setup().get();
            // settings stays null until it has loaded, so it is awaited before its switch texts
            // and rule count are printed.
            await(() -> settings.settings != null);
            System.out.println("settings screen: automatic comment " + settings.binding.automaticCommentSwitchTextView.getText()
                    + ", incomplete reminder " + settings.binding.incompleteReminderSwitchTextView.getText()
                    + ", " + settings.settings.cmntRuleList.size() + " comment rule(s)");
            settings.onBackPressed();
            shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        }
    }

    /** Prints what the app answers Dart's call. */
    static class DartAnswer implements MethodChannel.Result {
        /**
         * Names the Dart call in each printed line.
         */
        private final String method;

        DartAnswer(String method) {
            this.method = method;
        }

        @Override public void success(Object answer) { System.out.println("Dart <- " + method + ": " + answer); }
        @Override public void error(String code, String message, Object details) { System.out.println("Dart <- " + method + " error " + code); }
        @Override public void notImplemented() { System.out.println("Dart <- " + method + " not implemented"); }
    }
}
