package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkIntelligentCorrectingSettingsActivity;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import android.app.Activity;

import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkCoursesListActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MyFlutterDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ClickUtils;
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
            System.setProperty("api.baseUrl", backend.url("/").toString());
            RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("flutter.token", "start").putString("flutter.OrgId", "org-1").putString("flutter.ChoiceId", "tea-1").commit();
            System.out.println("backend stand-in: " + backend.url("/"));
            BinaryMessenger.setDartHandler("fromNative", (call, reply) -> {
                System.out.println("app -> Dart: " + call.method + " " + call.arguments);
                reply.success(null);
            });
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            // Dart opens the comment dialog for one student's comment (OSS stand-in on loopback too).
            OssStandIn.shared();
            Map<String, Object> args = new HashMap<>();
            args.put("studentList", List.of("stu-1"));
            args.put("homeworkId", "hw-1");
            args.put("comment", 2);
            args.put("commentList", List.of("{\"Type\":1,\"Value\":\"Good run\"}"));
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("showCommentDialog", args), new MethodChannel.Result() {
                @Override public void success(Object result) { System.out.println("app -> Dart: showCommentDialog answered " + result); }
                @Override public void error(String code, String message, Object details) { System.out.println("error " + code); }
                @Override public void notImplemented() { System.out.println("notImplemented"); }
            });
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            MyFlutterDialogActivity screen = Robolectric.buildActivity(MyFlutterDialogActivity.class, started.intent).setup().get();
            HomeworkCommentDialog dialog = (HomeworkCommentDialog) screen.getSupportFragmentManager().findFragmentByTag("commentDialog");
            for (int i = 0; i < 500 && dialog.commonlyWordsAdapter.getItems().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            List<String> items = new ArrayList<>();
            for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem item : dialog.commentAdapter.getItems()) items.add(item.value);
            List<String> words = new ArrayList<>();
            for (CommonlyWordEntity.DataBean.RecordsBean word : dialog.commonlyWordsAdapter.getItems()) words.add(word.value);
            System.out.println("comment dialog: attitude " + HomeworkCommentDialog.Attitude.fromValue(dialog.homework.comment)
                    + ", items " + items + ", submit enabled " + dialog.binding3.completeTextView.isEnabled());
            System.out.println("commonly used words: " + words);
            ClickUtils.lastClickTime = 0;
            dialog.binding3.completeTextView.performClick();
            for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

            // Dart opens the homework course list (video follow chapters of type "1").
            args = new HashMap<>();
            args.put("TYPE_KEY", "1");
            args.put("SELECTED_PROJECT_MAP_KEY", "{}");
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkCoursesList", args), new MethodChannel.Result() {
                @Override public void success(Object answer) { System.out.println("Dart <- openHomeworkCoursesList: " + answer); }
                @Override public void error(String code, String message, Object details) { System.out.println("Dart <- error " + code); }
                @Override public void notImplemented() { System.out.println("Dart <- notImplemented"); }
            });
            started = shadowOf(main).getNextStartedActivityForResult();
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

            // Dart opens the homework comment settings for the stored campus and teacher.
            BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkSettings", null), new MethodChannel.Result() {
                public void success(Object answer) { System.out.println("openHomeworkSettings answered: " + answer); }
                public void error(String code, String message, Object details) { System.out.println("openHomeworkSettings error: " + message); }
                public void notImplemented() { System.out.println("openHomeworkSettings not implemented"); }
            });
            started = shadowOf(main).getNextStartedActivityForResult();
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
