/*
 * Drives the comment dialog in tests the way the Flutter side would. The constructor points the
 * API at a MockWebServer, resets OssUploader, stores a login token and starts MainActivity. open
 * then sends showCommentDialog over the fromFlutter channel, builds the MyFlutterDialogActivity
 * that MainActivity started for a result, and waits until the dialog's common words have loaded.
 * The channel's answers collect in answers, and commentsSent, record and row let tests read the
 * requests sent, record audio and reach list rows.
 */
package app.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MyFlutterDialogActivity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.common.ClickUtils;
import app.common.OssUploader;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import oss.OssStandIn;

/** Plays Dart for the comment-flow tests: opens the comment dialog through the bridge. */
public class CommentDialogHost {
    public MockWebServer backend;
    public MainActivity main;
    /**
     * The intent MainActivity started for a result; open builds the dialog screen from it.
     */
    public ShadowActivity.IntentForResult started;
    public ActivityController<MyFlutterDialogActivity> controller;
    public MyFlutterDialogActivity screen;
    public HomeworkCommentDialog dialog;
    /**
     * Every answer sent back over the channel: the result object, the error code, or the string
     * notImplemented.
     */
    public final List<Object> answers = new ArrayList<>();

    /** Starts the backend and OSS stand-ins and stores a token, as Dart's login leaves it. */
    public CommentDialogHost() throws Exception {
        backend = BackendStandIn.start();
        // The server's URL goes in as the api.baseUrl system property before MainActivity is
        // built.
        System.setProperty("api.baseUrl", backend.url("/").toString());
        OssStandIn.shared();
        // Cleared so the uploader is not reused from an earlier test.
        OssUploader.instance = null;
        // commit writes synchronously, so the token is stored before MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.token", "tk-1").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public CommentDialogHost open(List<String> students, String homeworkId, Integer comment, List<String> commentList) throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("studentList", students);
        args.put("homeworkId", homeworkId);
        args.put("comment", comment);
        args.put("commentList", commentList);
        // Calls the channel as Dart would; the answer may arrive later through the Result and is
        // appended to answers.
        BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("showCommentDialog", args), new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add(code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        // Robolectric records the activity MainActivity started instead of launching it, so its
        // intent is replayed here to build the screen.
        started = shadowOf(main).getNextStartedActivityForResult();
        controller = Robolectric.buildActivity(MyFlutterDialogActivity.class, started.intent).setup();
        screen = controller.get();
        // Runs posted main-thread work so the dialog fragment is added before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (HomeworkCommentDialog) screen.getSupportFragmentManager().findFragmentByTag("commentDialog");
        // open returns only after the common words have reached the dialog's adapter.
        await(() -> dialog.commonlyWordsAdapter.getItems().size() > 0);
        return this;
    }

    /** The bodies of the homework/comment requests the backend got so far. */
    public List<JsonObject> commentsSent() throws InterruptedException {
        List<JsonObject> sent = new ArrayList<>();
        RecordedRequest request;
        // Drains every request the server recorded, waiting up to 200 ms for each, so the loop
        // ends 200 ms after the last request. Requests to other paths are consumed and dropped, so
        // a later call sees only newer requests.
        while ((request = backend.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().endsWith("homework/comment")) {
                sent.add(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
            }
        }
        return sent;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 3000 times, running main-looper tasks and sleeping 10 ms between checks
        // (about 30 seconds in all), so work from other threads can post back. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void click(View view) {
        // Zeroes the ClickUtils time before the click, then runs the main looper so the click's
        // posted work is done on return.
        ClickUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the record button for millis and lets go; the microphone permission is granted. */
    public void record(long millis) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Down and up go straight to the record control; between them the main looper's clock
        // advances by millis, so work timed within a press of that length runs.
        dialog.commentBinding.audioTextView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        dialog.commentBinding.audioTextView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The row at position, after laying the list out. */
    public static BaseRow row(RecyclerView list, int position) {
        // Measures at most 5000 px tall and lays out at the measured height so the position's view
        // holder exists; findViewHolderForAdapterPosition returns null for a position that was not
        // laid out, and this line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return (BaseRow) list.findViewHolderForAdapterPosition(position).itemView;
    }
}
