/*
 * Drives HomeworkCommentDialog inside the screen that CommentDialogHost opens for it, and checks
 * both what the dialog shows and the JSON it sends. Each remote test opens the dialog with the
 * receiving student ids, a homework id, an optional score and optional comments given as JSON
 * strings. It then clicks through the views, waits until the screen is finishing and reads the
 * request bodies the host captured. Other tests cover voice uploads that fail and are retried,
 * recreation of the screen and the server's restart prompt. The last covers a local mode in which
 * the result goes to a listener and nothing is sent.
 */
package app.dialog;

import static app.dialog.CommentDialogHost.await;
import static app.dialog.CommentDialogHost.click;
import static app.dialog.CommentDialogHost.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.CommentAttachBean;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity.StudentDetailData.CommentItem;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MyFlutterDialogActivity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkCommentRow;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The comment dialog as Dart opens it through the bridge, against the backend and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCommentDialogTest {
    /**
     * Assigned at the start of every test, because tearDown shuts down host.backend and would fail
     * on a null host; the local-mode test creates one for that reason.
     */
    private CommentDialogHost host;

    @After
    public void tearDown() throws Exception {
        host.backend.shutdown();
    }

    @Test
    public void dartOpensTheDialogWithAStudentsCommentAndGetsOneOnSubmit() throws Exception {
        // A score of 2 selects the encourage attitude, as the next lines check, and the JSON
        // comment becomes the first adapter item.
        host = new CommentDialogHost().open(List.of("stu-1"), "hw-1", 2,
                List.of("{\"Type\":1,\"Value\":\"Good run\",\"CreateTime\":1700000000}"));
        HomeworkCommentDialog dialog = host.dialog;
        assertTrue(dialog.commentBinding.encourageImageView.isActivated());
        assertEquals("Good run", dialog.commentAdapter.getItems().get(0).value);

        click(dialog.commentBinding.completeTextView);
        // Submitting runs asynchronously, so the test polls until the screen is finishing before
        // reading its result.
        await(host.screen::isFinishing);
        ShadowActivity finished = shadowOf(host.screen);
        assertEquals(Activity.RESULT_OK, finished.getResultCode());
        // Hands the dialog screen's result back to the main activity, so the bridge callback
        // records its answer in host.answers.
        shadowOf(host.main).receiveResult(host.started.intent, finished.getResultCode(), finished.getResultIntent());
        assertEquals(List.of(1), host.answers);

        JsonObject sent = host.commentsSent().get(0);
        // StudentId is sent as a JSON array even for a single receiver.
        assertEquals("[\"stu-1\"]", sent.get("StudentId").toString());
        assertEquals(2, sent.get("Comment").getAsInt());
        assertEquals("Good run", sent.getAsJsonArray("CommentList").get(0).getAsJsonObject().get("Value").getAsString());
    }

    @Test
    public void attitudesTextWordsAndDeleteDecideWhatIsSubmittedForEveryReceiver() throws Exception {
        host = new CommentDialogHost().open(List.of("stu-1", "stu-2"), "hw-2", null, null);
        HomeworkCommentDialog dialog = host.dialog;
        // With no attitude and no comment items, submit is off; send stays off while the input is
        // empty.
        assertFalse(dialog.commentBinding.completeTextView.isEnabled());
        assertFalse(dialog.commentBinding.sendButton.isEnabled());

        // One attitude at most; tapping the active one clears it, and with nothing left submit is off.
        click(dialog.commentBinding.excellentImageView);
        click(dialog.commentBinding.comeOnImageView);
        assertFalse(dialog.commentBinding.excellentImageView.isActivated());
        assertTrue(dialog.commentBinding.comeOnImageView.isActivated());
        // A selected attitude alone enables submit, even with no comment items yet.
        assertTrue(dialog.commentBinding.completeTextView.isEnabled());
        click(dialog.commentBinding.comeOnImageView);
        assertFalse(dialog.commentBinding.comeOnImageView.isActivated());
        assertFalse(dialog.commentBinding.completeTextView.isEnabled());

        // A typed text, then a commonly used word put into the input: each goes on top.
        dialog.commentBinding.contentEditText.setText("Faster next time");
        assertTrue(dialog.commentBinding.sendButton.isEnabled());
        click(dialog.commentBinding.sendButton);
        // Sending clears the input, which turns the send button off again.
        assertFalse(dialog.commentBinding.sendButton.isEnabled());
        // Row 1 is the second commonly used word; picking it only fills the input, and the item is
        // made by the following send.
        click(row(dialog.commentBinding.commonWordsRecyclerView, 1));
        assertEquals("Mind your posture", dialog.commentBinding.contentEditText.getText().toString());
        click(dialog.commentBinding.sendButton);
        List<CommentItem> items = dialog.commentAdapter.getItems();
        assertEquals("Mind your posture", items.get(0).value);
        // The item made from a template keeps the template id in displayText beside the text in
        // value.
        assertEquals("tpl-2", items.get(0).displayText);
        assertEquals("Faster next time", items.get(1).value);
        assertTrue(dialog.commentBinding.completeTextView.isEnabled());

        // Deleting the word's item leaves the text; deleting that too turns submit off again.
        click(((HomeworkCommentRow) row(dialog.commentBinding.commentRecyclerView, 0)).binding.clearImageView);
        // The clear button removes only its own row; the typed text is left, now at index 0.
        assertEquals(1, items.size());
        click(((HomeworkCommentRow) row(dialog.commentBinding.commentRecyclerView, 0)).binding.clearImageView);
        assertFalse(dialog.commentBinding.completeTextView.isEnabled());
        dialog.commentBinding.contentEditText.setText("Well done");
        click(dialog.commentBinding.sendButton);
        // Excellent submits as score 1, while encourage was 2 above and come on is 3 in the
        // local-mode test.
        click(dialog.commentBinding.excellentImageView);

        click(dialog.commentBinding.completeTextView);
        await(host.screen::isFinishing);
        JsonObject sent = host.commentsSent().get(0);
        // One request carries both receivers.
        assertEquals("[\"stu-1\",\"stu-2\"]", sent.get("StudentId").toString());
        assertEquals(1, sent.get("Comment").getAsInt());
        JsonArray list = sent.getAsJsonArray("CommentList");
        // Only the last typed text remains; deleted items are not sent.
        assertEquals(1, list.size());
        assertEquals("Well done", list.get(0).getAsJsonObject().get("Value").getAsString());
    }

    @Test
    public void voiceFilesAreUploadedBeforeSubmitAndAFailedUploadSubmitsNothing() throws Exception {
        host = new CommentDialogHost().open(List.of("stu-3"), "hw-3", null, null);
        HomeworkCommentDialog dialog = host.dialog;
        host.record(2500);
        host.record(1500);
        List<CommentItem> items = dialog.commentAdapter.getItems();
        String kept = items.get(0).attach.path;
        String missing = items.get(1).attach.path;
        // Only the file at index 0 is written to disk, so the upload of the other item cannot find
        // its file.
        Files.write(new File(kept).toPath(), "voice-1".getBytes());

        // One file uploads, the other is missing: its toast shows and no comment goes out.
        click(dialog.commentBinding.completeTextView);
        // The first attempt ends with one file uploaded and the failure toast; the test waits for
        // both before checking that nothing was sent.
        await(() -> dialog.uploadedCount == 1 && "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.commentsSent().isEmpty());
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // An uploaded item's path is replaced by its remote location, ending in app/source/audio,
        // a folder for the current day in yyyyMMdd form, and the local file name; the failed item
        // keeps its local path.
        assertTrue(items.get(0).attach.path, items.get(0).attach.path.endsWith("app/source/audio/" + day + "/" + new File(kept).getName()));
        assertEquals(missing, items.get(1).attach.path);

        // The retry uploads only the file left; the comment goes out once, with both URLs.
        Files.write(new File(missing).toPath(), "voice-2".getBytes());
        click(dialog.commentBinding.completeTextView);
        await(host.screen::isFinishing);
        // uploadPaths holds one entry on the retry, so the file uploaded the first time is not
        // uploaded again.
        assertEquals(1, dialog.uploadPaths.size());
        List<JsonObject> sent = host.commentsSent();
        assertEquals(1, sent.size());
        JsonArray list = sent.get(0).getAsJsonArray("CommentList");
        String url = list.get(1).getAsJsonObject().getAsJsonObject("Attach").get("Path").getAsString();
        assertEquals(items.get(1).attach.path, url);
        // Fetching the sent URL returns the bytes written for the second file, so the upload
        // stored them at that address.
        assertEquals("voice-2", new String(new URL(url).openStream().readAllBytes()));
        assertEquals(1, list.get(0).getAsJsonObject().getAsJsonObject("Attach").get("Duration").getAsInt());
    }

    @Test
    public void aRecreatedScreenClosesTheRecreatedDialogsAndShowsOneNew() throws Exception {
        host = new CommentDialogHost().open(List.of("stu-1"), "hw-1", null, null);
        // The microphone's explanation shows over the dialog while the permission is asked.
        host.dialog.commentBinding.audioTextView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.dialog.getChildFragmentManager().findFragmentByTag("dialogFragment") instanceof MessageDialogFragment);

        // A rotation: the screen opens a new dialog from its intent, with its callbacks.
        MyFlutterDialogActivity screen = host.controller.recreate().get();
        // recreate() destroys and rebuilds the screen; after idling, only the dialog built from
        // the intent remains, and none restored from saved state.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        HomeworkCommentDialog dialog = (HomeworkCommentDialog) shown.get(0);
        assertEquals("hw-1", dialog.homeworkId);
        // The new dialog starts without the explanation dialog that was showing before.
        assertTrue(dialog.getChildFragmentManager().getFragments().isEmpty());
        click(dialog.commentBinding.excellentImageView);
        click(dialog.commentBinding.completeTextView);
        await(screen::isFinishing);
        // The new dialog still submits and finishes its screen with RESULT_OK, so its callbacks
        // are wired to the new screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theServersPromptConfirmedOnTheDialogsScreenRestartsTheAppInAClearedTask() throws Exception {
        host = new CommentDialogHost().open(List.of("stu-1"), "hw-1", null, null);
        host.dialog.showPrompt("请重新进入");
        shadowOf(Looper.getMainLooper()).idle();
        click(((InputDialogFragment) host.dialog.getChildFragmentManager().findFragmentByTag("PromptDialog")).promptBinding.positiveButton);
        Intent restart = shadowOf(host.screen.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two task flags are masked and compared, so any other flags on the intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void localModeHandsScoreAndItemsToTheSubmitListener() throws Exception {
        host = new CommentDialogHost();
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        editor.setTheme(R.style.AppTheme);
        CommentItem voice = new CommentItem();
        voice.type = 2;
        voice.attach = new CommentAttachBean();
        voice.attach.duration = 4;
        voice.attach.path = "/local/rec.amr";
        List<CommentItem> preset = new ArrayList<>(List.of(voice));
        // Built directly with a score and a preset list rather than through the host; score 3
        // activates come on, as the next check shows.
        HomeworkCommentDialog dialog = new HomeworkCommentDialog(3, preset);
        Object[] submitted = new Object[2];
        dialog.setSubmitListener((score, comments) -> {
            submitted[0] = score;
            // The list is copied when the listener runs, so the checks see exactly what it
            // received.
            submitted[1] = new ArrayList<>(comments);
        });
        dialog.show(editor.getSupportFragmentManager(), "commentDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.commentBinding.comeOnImageView.isActivated());

        dialog.commentBinding.contentEditText.setText("Keep going");
        click(dialog.commentBinding.sendButton);
        click(dialog.commentBinding.completeTextView);
        // The listener runs within the click itself, with no waiting, and gets the new text above
        // the preset voice item.
        assertEquals(3, submitted[0]);
        List<CommentItem> comments = (List<CommentItem>) submitted[1];
        assertEquals("Keep going", comments.get(0).value);
        assertEquals("/local/rec.amr", comments.get(1).attach.path);
        // uploadPaths stays null and the backend receives nothing, so the local voice path is
        // handed over without upload.
        assertNull(dialog.uploadPaths);
        assertTrue(host.commentsSent().isEmpty());
    }
}
