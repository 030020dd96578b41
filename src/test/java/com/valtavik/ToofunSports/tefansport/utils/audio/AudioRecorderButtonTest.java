/*
 * Drives voice comments end to end in HomeworkCommentDialog. This covers the hold-to-record
 * AudioRecorderButton, the SendAudioView panel it adds while recording, the microphone permission
 * flow, and playback of recorded items through each row's media manager. Touches go straight to
 * the button, and time moves only when the main looper is idled by a given number of milliseconds.
 * Recording length, the countdown and the automatic stop therefore follow the looper clock. The
 * dialog and its backend come from CommentDialogHost, and the backend is shut down after each
 * test.
 */
package com.valtavik.ToofunSports.tefansport.utils.audio;

import static app.dialog.CommentDialogHost.click;
import static app.dialog.CommentDialogHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity.StudentDetailData.CommentItem;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkCommentRow;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.dialog.CommentDialogHost;
import app.dialog.HomeworkCommentDialog;

/** Voice comments in the comment dialog: the record button, its panel and playback. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderButtonTest {
    private CommentDialogHost host;
    private HomeworkCommentDialog dialog;
    private AudioRecorderButton button;

    @Before
    public void setUp() throws Exception {
        // Opens the dialog for one student and one homework id, with the last two arguments left
        // null.
        host = new CommentDialogHost().open(List.of("stu-1"), "hw-1", null, null);
        dialog = host.dialog;
        button = dialog.commentBinding.audioTextView;
    }

    @After
    public void tearDown() throws Exception {
        host.backend.shutdown();
    }

    /**
     * Sends a single-pointer event at x 10 and the given y. A y far above the button counts as
     * sliding away.
     */
    private void touch(int action, float y) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /**
     * Advances the main looper clock and runs any callbacks due in that span, as if the finger had
     * stayed down that long.
     */
    private void hold(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void holdingAfterThePermissionRecordsAVoiceItemAndTappingOnePlaysIt() {
        // Without the microphone permission the touch only asks, with the explanation shown meanwhile.
        touch(MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idle();
        // The button stays normal: no recording starts until the permission result arrives.
        assertEquals(AudioRecorderButton.STATE_NORMAL, button.state);
        assertTrue(dialog.permissionDialog.isAdded());
        int requestCode = shadowOf(host.screen).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The shadow grants the permission, and the result is then delivered by hand with the
        // request code the screen used.
        host.screen.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Once answered, the explanation dialog is dismissed and its field cleared.
        assertNull(dialog.permissionDialog);

        // Switching the input mode shows the record button.
        click(dialog.commentBinding.switchInputModeCheckBox);
        assertEquals(View.VISIBLE, button.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 10);
        assertEquals(AudioRecorderButton.STATE_RECORDING, button.state);
        assertEquals("松开发送", button.getText().toString());
        // The panel is added to the dialog's root view while recording and removed on release.
        assertTrue(button.sendAudioView.getParent() == dialog.commentBinding.rootView);
        hold(3400);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(AudioRecorderButton.STATE_NORMAL, button.state);
        assertEquals(1, dialog.commentBinding.rootView.getChildCount());
        CommentItem item = dialog.commentAdapter.getItems().get(0);
        assertEquals(2, item.type);
        // Holding for 3400 ms gives a duration of 3, in whole seconds rounded down.
        assertEquals(3, item.attach.duration);
        assertTrue(item.attach.path.endsWith(".amr"));

        // Tapping a voice item plays it; tapping another stops the first.
        host.record(2000);
        for (CommentItem voice : dialog.commentAdapter.getItems()) {
            // Robolectric's media player only prepares sources it has media info for, so each
            // voice file is registered as 5000 ms long.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.attach.path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        HomeworkCommentRow older = (HomeworkCommentRow) row(dialog.commentBinding.commentRecyclerView, 1);
        HomeworkCommentRow newer = (HomeworkCommentRow) row(dialog.commentBinding.commentRecyclerView, 0);
        click(older.binding.contentContainer);
        assertTrue(older.mediaManager.isPlaying());
        assertEquals(DataSource.toDataSource(item.attach.path), shadowOf(older.mediaManager.player).getDataSource());
        click(newer.binding.contentContainer);
        assertTrue(newer.mediaManager.isPlaying());
        // Starting the newer item releases the older player and clears its field.
        assertNull(older.mediaManager.player);
    }

    @Test
    public void sixtySecondsStopTheRecordingAndTooShortOrSlidingAwayDropIt() {
        // With the permission granted up front, the first touch starts recording at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN, 10);
        SendAudioView panel = button.sendAudioView;
        hold(50_000);
        // No countdown shows yet at 50 seconds.
        assertEquals(View.GONE, panel.binding.surplusTimeTextView.getVisibility());
        hold(1000);
        assertEquals(View.VISIBLE, panel.binding.surplusTimeTextView.getVisibility());
        // At 51 seconds the panel counts down the 9 seconds left of the 60-second limit.
        assertEquals("9''后将停止录音", panel.binding.surplusTimeTextView.getText().toString());
        hold(9000);
        assertEquals(AudioRecorderButton.STATE_NORMAL, button.state);
        assertNull(panel.getParent());
        // At 60 seconds the recording stops and is sent without a release, with a duration of 60.
        assertEquals(60, dialog.commentAdapter.getItems().get(0).attach.duration);

        host.record(600);
        // A 600 ms recording is too short: a toast shows and no item is added.
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dialog.commentAdapter.getItems().size());

        // Sliding up away turns release into cancel; sliding back makes it send again.
        touch(MotionEvent.ACTION_DOWN, 10);
        panel = button.sendAudioView;
        touch(MotionEvent.ACTION_MOVE, -400);
        assertEquals(AudioRecorderButton.STATE_WANT_TO_CANCEL, button.state);
        assertEquals(View.VISIBLE, panel.binding.cancelTextView.getVisibility());
        touch(MotionEvent.ACTION_MOVE, 10);
        assertEquals(View.INVISIBLE, panel.binding.cancelTextView.getVisibility());
        touch(MotionEvent.ACTION_MOVE, -400);
        hold(2000);
        // The path is read before release because the cancel deletes that file.
        String path = button.filePath;
        touch(MotionEvent.ACTION_UP, -400);
        assertEquals(1, dialog.commentAdapter.getItems().size());
        assertFalse(new File(path).exists());
        // Cancelling also removes the panel.
        assertNull(panel.getParent());
    }
}
