/*
 * Tests the commonly used words screen as the comment dialog's manage link opens it, with a
 * Robolectric host whose mock web server records each request. Each test builds the screen from
 * the intent the dialog started. It then acts on list rows and the shared input prompt, and checks
 * the adapter's words and the recorded request paths. The calls helper drains the recorded
 * requests, so the first test calls it once after setup to drop the loading requests before it
 * asserts on later ones. The second test holds edit and delete answers with a latch to check that
 * a later add does not disturb them.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import static app.dialog.CommentDialogHost.await;
import static app.dialog.CommentDialogHost.click;
import static app.dialog.CommentDialogHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity.DataBean.RecordsBean;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.CommonlyWordsManageRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.CommentDialogHost;
import app.dialog.InputDialogFragment;
import backend.BackendStandIn;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The commonly used words screen as the comment dialog opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCommentCommonlyWordsActivityTest {
    /**
     * Each test assigns this first, because tearDown shuts down its backend.
     */
    private CommentDialogHost host;
    private HomeworkCommentCommonlyWordsActivity screen;

    @After
    public void tearDown() throws Exception {
        host.backend.shutdown();
    }

    /**
     * Drains the recorded requests and returns the last path segment of each, in arrival order.
     * Each take waits up to 200 ms, so the loop stops at the first 200 ms gap. A request that
     * arrives later is left for the next call.
     */
    private List<String> calls() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        RecordedRequest request;
        while ((request = host.backend.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            // A path ending in ".../commentTplAdd" gives "commentTplAdd". With no slash,
            // lastIndexOf gives -1 and the whole path is kept.
            paths.add(request.getPath().substring(request.getPath().lastIndexOf('/') + 1));
        }
        return paths;
    }

    /**
     * The prompt is looked up by tag on every call rather than held, since add and edit each show
     * one. findFragmentByTag gives null when none is shown.
     */
    private InputDialogFragment prompt() {
        return (InputDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("promptDialog");
    }

    private List<String> values(List<RecordsBean> words) {
        List<String> values = new ArrayList<>();
        for (RecordsBean word : words) values.add(word.value);
        return values;
    }

    @Test
    public void wordsAreAddedEditedAndDeletedAndTheDialogShowsThemOnResume() throws Exception {
        host = new CommentDialogHost().open(List.of("stu-1"), "hw-1", null, null);
        click(host.dialog.commentBinding.manageTextView);
        Intent intent = shadowOf(host.screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(HomeworkCommentCommonlyWordsActivity.class, intent).setup().get();
        assertEquals(List.of("Keep it up", "Mind your posture"), values(screen.adapter.getItems()));
        // Drops the requests made while the dialog and screen loaded, so the next assertion sees
        // only what the add and edit caused.
        calls();

        click(screen.binding.addButton);
        prompt().promptBinding.inputEditText.setText("Run tall");
        click(prompt().promptBinding.positiveButton);
        // The add completes through the backend, so the test waits for the list to grow from 2 to
        // 3, with "Run tall" at the end.
        await(() -> screen.adapter.getItems().size() == 3);

        // Unchanged text sends nothing and keeps the prompt; a change is saved.
        click(((CommonlyWordsManageRow) row(screen.binding.recyclerView, 1)).binding.editImageView);
        click(prompt().promptBinding.positiveButton);
        assertTrue(prompt().isAdded());
        assertEquals(List.of("commentTplAdd"), calls());
        prompt().promptBinding.inputEditText.setText("Stand tall");
        click(prompt().promptBinding.positiveButton);
        // The screen clears selectedWord once the edit is saved, which marks the edit as done.
        await(() -> screen.selectedWord == null);

        // Row 2 is the newly added "Run tall", so the list ends as "Keep it up", "Stand tall".
        click(((CommonlyWordsManageRow) row(screen.binding.recyclerView, 2)).binding.deleteImageView);
        await(() -> screen.adapter.getItems().size() == 2);
        assertEquals(List.of("commentTplEdit", "commentTplDel"), calls());

        // Pausing and resuming the host makes the dialog reload its words, which must match what
        // the backend now holds.
        host.controller.pause().resume();
        await(() -> values(host.dialog.commonlyWordsAdapter.getItems()).equals(List.of("Keep it up", "Stand tall")));
        assertFalse(values(screen.adapter.getItems()).contains("Run tall"));
    }

    @Test
    public void anAddWhileAnEditAndADeleteArePendingLeavesThemTheirOwnWords() throws Exception {
        host = new CommentDialogHost().open(List.of("stu-1"), "hw-1", null, null);
        // The stand-in holds its edit and delete answers until the add has come back.
        CountDownLatch hold = new CountDownLatch(1);
        BackendStandIn standIn = new BackendStandIn();
        host.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Only paths ending in "Edit" or "Del" wait, up to 30 seconds; the add is answered
                // at once.
                if (request.getPath().endsWith("Edit") || request.getPath().endsWith("Del")) hold.await(30, TimeUnit.SECONDS);
                return standIn.dispatch(request);
            }
        });
        click(host.dialog.commentBinding.manageTextView);
        screen = Robolectric.buildActivity(HomeworkCommentCommonlyWordsActivity.class, shadowOf(host.screen).getNextStartedActivity()).setup().get();
        // Row 0 is "Keep it up", edited to "Keep going"; row 1 is "Mind your posture", deleted
        // while the edit is still pending.
        click(((CommonlyWordsManageRow) row(screen.binding.recyclerView, 0)).binding.editImageView);
        prompt().promptBinding.inputEditText.setText("Keep going");
        click(prompt().promptBinding.positiveButton);
        click(((CommonlyWordsManageRow) row(screen.binding.recyclerView, 1)).binding.deleteImageView);
        click(screen.binding.addButton);
        prompt().promptBinding.inputEditText.setText("Run tall");
        click(prompt().promptBinding.positiveButton);
        // The size reaches 3 while the held delete has not yet removed its row.
        await(() -> screen.adapter.getItems().size() == 3);

        hold.countDown();
        await(() -> screen.adapter.getItems().size() == 2 && screen.selectedWord == null);
        // The late delete removed "Mind your posture", not whatever row now sits at position 1,
        // and the late edit changed "Keep it up", not the added word.
        assertEquals(List.of("Keep going", "Run tall"), values(screen.adapter.getItems()));
    }
}
