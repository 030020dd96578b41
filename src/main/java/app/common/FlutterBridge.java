/*
 * Receives Dart method calls on one MethodChannel bound to a FlutterEngine and answers each by
 * opening a native Activity and replying with what it returns. attachEngine must run before Dart
 * calls can arrive, and it replaces any earlier channel. onMethodCall routes by method name, and
 * the screens opened here start through startForResult, which registers a one-off launcher per
 * request and replies to Dart from its callback. The activity must be a ComponentActivity because
 * its ActivityResultRegistry is used.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkIntelligentCorrectingSettingsActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MyFlutterDialogActivity;

import java.util.ArrayList;
import java.util.List;
import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkCoursesListActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Dart-to-native side of the channel pair whose native-to-Dart side is "fromNative": Dart
 * calls on "fromFlutter" arrive here.
 */
public class FlutterBridge implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "fromFlutter";

    public final Activity activity;
    /**
     * Null before attachEngine and after detachEngine.
     */
    public MethodChannel channel;
    /**
     * Counter appended to registry keys so each launch has its own key.
     */
    public int requests;

    public FlutterBridge(Activity activity) {
        this.activity = activity;
    }

    public void attachEngine(FlutterEngine engine) {
        // Clears the handler on any earlier channel first, so that after a re-attach only one
        // channel routes to this bridge.
        detachEngine();
        channel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    public void detachEngine() {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "openHomeworkSettings":
                openHomeworkSettings(result);
                break;
            case "showCommentDialog":
                showCommentDialog(call, result);
                break;
            case "openHomeworkCoursesList":
                HomeworkCoursesListActivity.openFromDart(this, call, result);
                break;
            // Any other method name is answered as not implemented, so the Dart call completes as
            // a missing implementation instead of waiting.
            default:
                result.notImplemented();
        }
    }

    /** The homework comment settings for the stored OrgId and ChoiceId; answers null once closed. */
    public void openHomeworkSettings(MethodChannel.Result result) {
        Intent intent = new Intent(activity, HomeworkIntelligentCorrectingSettingsActivity.class);
        // The settings screen's result is ignored; Dart is only told that the screen closed.
        startForResult(intent, activityResult -> result.success(null));
    }

    /**
     * Opens the homework comment dialog for studentList and homeworkId; comment and commentList
     * (JSON items) preset one student's existing comment. Dart gets 1 once the comment is
     * submitted, else 0.
     */
    public void showCommentDialog(MethodCall call, MethodChannel.Result result) {
        Intent intent = new Intent(activity, MyFlutterDialogActivity.class);
        intent.putStringArrayListExtra("studentList", new ArrayList<>((List<String>) call.argument("studentList")));
        intent.putExtra("homeworkId", (String) call.argument("homeworkId"));
        if (call.argument("comment") != null) {
            // Dart integers arrive as Integer or Long, so the value is read through Number.
            intent.putExtra("comment", ((Number) call.argument("comment")).intValue());
            intent.putStringArrayListExtra("commentList", new ArrayList<>((List<String>) call.argument("commentList")));
        }
        // A screen that finishes without a result Intent gives 0, and a result Intent lacking the
        // result extra also gives 0.
        startForResult(intent, activityResult -> result.success(activityResult.getData() == null ? 0
                : activityResult.getData().getIntExtra("result", 0)));
    }

    /** Opens a native screen; the callback gets its result once, when it closes. */
    public void startForResult(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        // The one-element array lets the lambda reach the launcher, which exists only after the
        // register call the lambda is passed to.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry directly, with no LifecycleOwner, is allowed after onCreate,
        // but the launcher must then be unregistered by hand. Keys run flutterBridge0,
        // flutterBridge1 and so on for successive calls.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "flutterBridge" + requests++, new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                    // Unregistering before the callback frees the key, so each launcher delivers
                    // one result.
                    launcher[0].unregister();
                    callback.onActivityResult(activityResult);
                });
        launcher[0].launch(intent);
    }
}
