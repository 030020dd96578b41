/*
 * Drives the homework settings screens end to end under Robolectric. A Dart call on the
 * "fromFlutter" channel makes MainActivity start the settings activity. Each test then builds
 * every started child activity from its intent, clicks through it, and hands its result back by
 * feeding the child's result code and intent to the parent's shadow. Requests go to a
 * MockWebServer, and sent() reads their bodies back as JSON. setUp must run before openSettings:
 * it writes the ids that appear in the first request. closeSettings checks that the original Dart
 * call was answered exactly once.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import static app.dialog.CommentDialogHost.click;
import static app.dialog.CommentDialogHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.pickerview.TimePickerDialog;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.AutomaticCommentRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.TagRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.TagTypeRow;

import java.util.ArrayList;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.OssUploader;
import app.dialog.HomeworkCommentDialog;
import app.dialog.ScoreRangeDialog;
import app.dialog.TagSelectFragment;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import oss.OssStandIn;

/** The settings screens as Dart opens them: bridge, screen, presenter, backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkSettingsFlowTest {
    /**
     * Started fresh in every setUp and shut down in tearDown. Every request it receives is queued,
     * so sent() can take them in order.
     */
    private MockWebServer server;
    private MainActivity main;
    /**
     * Kept by openSettings so closeSettings can return the settings screen's result against the
     * same intent that started it.
     */
    private Intent settingsIntent;
    /**
     * Each answer to the openHomeworkSettings call is appended here as a string. closeSettings
     * expects exactly "[success:null]", so any earlier or second answer fails the test.
     */
    private final List<Object> dartReplies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        // The base URL property is set here, ahead of building any activity, and points at this
        // test's server.
        System.setProperty("api.baseUrl", server.url("/").toString());
        OssStandIn.shared();
        // Static fields can outlive a single test, so the uploader's shared instance is cleared
        // before each one.
        OssUploader.instance = null;
        // Flutter's shared_preferences plugin keeps its keys in the FlutterSharedPreferences file
        // with a "flutter." prefix. The org and teacher values come back as OrgId "org-1" and
        // TeacherId "tea-1" in the settingsInfo request.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.token", "tk-1")
                .putString("flutter.OrgId", "org-1").putString("flutter.ChoiceId", "tea-1").commit();
        // Every call MainActivity sends to Dart on "fromNative" is answered at once with
        // success(null).
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> reply.success(null));
        // setup() takes the activity through create, start and resume, so the bridge is attached
        // before a test invokes it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Takes the next request to the stand-in that went to the given call. */
    private JsonObject sent(String path) throws InterruptedException {
        // Requests whose path does not match are consumed and skipped. A later call cannot find a
        // request that an earlier call has already passed over.
        RecordedRequest request;
        do {
            // Each take waits up to 5 seconds. If the queue stays empty, the null fails
            // assertNotNull with the path as its message.
            request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(path, request);
        } while (!request.getPath().endsWith(path));
        // The body must be a JSON object, or the parse fails the test.
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    /** Dart opens the settings screen; it is built from the started intent and loaded. */
    private HomeworkIntelligentCorrectingSettingsActivity openSettings() throws InterruptedException {
        // The Result records whichever way the call is answered. It stays unanswered until the
        // settings screen returns its result to main.
        BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkSettings", null), new MethodChannel.Result() {
            public void success(Object r) { dartReplies.add("success:" + r); }
            public void error(String c, String m, Object d) { dartReplies.add("error:" + c); }
            public void notImplemented() { dartReplies.add("notImplemented"); }
        });
        // The bridge starts the settings screen for a result from main, and this pops that start
        // from main's shadow.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HomeworkIntelligentCorrectingSettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        HomeworkIntelligentCorrectingSettingsActivity settings =
                Robolectric.buildActivity(HomeworkIntelligentCorrectingSettingsActivity.class, started.intent).setup().get();
        // await polls until the loaded settings are stored, which happens only after the
        // settingsInfo request has been answered.
        await(() -> settings.settings != null);
        settingsIntent = started.intent;
        return settings;
    }

    private void closeSettings(HomeworkIntelligentCorrectingSettingsActivity settings) {
        // Back sets the screen's result and finishes it. The result is then passed to main by
        // hand, which completes the pending Dart call.
        settings.onBackPressed();
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("[success:null]", dartReplies.toString());
    }

    @Test
    public void dartOpensTheSettingsWhichShowTheStateAndWhatTheEditorsHandBack() throws Exception {
        HomeworkIntelligentCorrectingSettingsActivity settings = openSettings();
        // The load request carries the org and teacher ids written to the Flutter preferences in
        // setUp.
        JsonObject asked = sent("homework/settingsInfo");
        assertEquals("org-1", asked.get("OrgId").getAsString());
        assertEquals("tea-1", asked.get("TeacherId").getAsString());
        // The server's settings have automatic comment on and the reminder off. Each state is
        // checked by both its label text and its colour.
        assertEquals(settings.getString(R.string.turned_on), settings.binding.automaticCommentSwitchTextView.getText().toString());
        assertEquals(settings.getColor(R.color.tefan_green), settings.binding.automaticCommentSwitchTextView.getCurrentTextColor());
        assertEquals(settings.getString(R.string.closed), settings.binding.incompleteReminderSwitchTextView.getText().toString());
        assertEquals(settings.getColor(R.color.tefan_grey_99), settings.binding.incompleteReminderSwitchTextView.getCurrentTextColor());

        // The editor opens with the current settings; what it hands back is shown.
        click(settings.binding.incompleteReminderBackgroundView);
        // A click on the reminder row starts its editor for a result, with the current DataBean
        // under SETTINGS_INFO_EXTRA.
        Intent editor = shadowOf(settings).getNextStartedActivityForResult().intent;
        HomeworkSettingsInfoEntity.DataBean handed = (HomeworkSettingsInfoEntity.DataBean)
                editor.getSerializableExtra(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA);
        assertEquals("set-1", handed.hmwkSettingsId);
        // The editor's result is faked: autoRemind is changed and wrapped in a Bundle under the
        // "bundle" key, the same way an editor returns it.
        handed.autoRemind = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA, handed);
        shadowOf(settings).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        // The label changes right after the result arrives, with no further await. The returned
        // settings are shown without a reload.
        assertEquals(settings.getString(R.string.turned_on), settings.binding.incompleteReminderSwitchTextView.getText().toString());

        // An editor that hands back no settings makes the screen reload them.
        click(settings.binding.automaticCommentBackgroundView);
        editor = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Clearing settings makes the await below pass only once a fresh load has finished.
        settings.settings = null;
        shadowOf(settings).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("bundle", new Bundle()));
        await(() -> settings.settings != null);
        // The reload brings back the server's state, so the reminder shows closed again after the
        // local change above.
        assertEquals(settings.getString(R.string.closed), settings.binding.incompleteReminderSwitchTextView.getText().toString());

        closeSettings(settings);
    }

    @Test
    public void automaticCommentSwitchesDeletesRulesAndHandsTheSettingsBack() throws Exception {
        HomeworkIntelligentCorrectingSettingsActivity settings = openSettings();
        click(settings.binding.automaticCommentBackgroundView);
        ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
        // The automatic comment screen is built from the intent the settings screen started. It
        // receives the server's single rule.
        HomeworkAutomaticCommentActivity auto = Robolectric.buildActivity(HomeworkAutomaticCommentActivity.class, opened.intent).setup().get();
        assertTrue(auto.binding.autoCommentSwitch.isChecked());
        assertEquals(View.VISIBLE, auto.binding.ruleList.getVisibility());
        assertEquals(1, auto.adapter.getItemCount());
        // The RecyclerView creates its child rows only after a measure and a layout. Without these
        // two lines, getChildAt(0) returns null.
        auto.binding.ruleList.measure(0, 0);
        auto.binding.ruleList.layout(0, 0, 1000, 2000);
        AutomaticCommentRow row = (AutomaticCommentRow) auto.binding.ruleList.getChildAt(0);
        // Each rule row nests its own lists of classes and homework, which are checked through the
        // row's binding.
        assertEquals("Class 3-1", ((TagRow) row.binding.classRecyclerView.getChildAt(0)).label.getText().toString());
        assertEquals(View.VISIBLE, row.binding.medalImageView.getVisibility());
        assertEquals(1, row.homeworkAdapter.getItemCount());

        // The switch saves at once and hides the list and the add button.
        auto.binding.autoCommentSwitch.setChecked(false);
        await(() -> auto.hasResult);
        // The save request carries the switch as AutoComment 0 and the settings id under the key
        // HwmkSettingsId.
        JsonObject saved = sent("homework/settings");
        assertEquals(0, saved.get("AutoComment").getAsInt());
        assertEquals("set-1", saved.get("HwmkSettingsId").getAsString());
        assertEquals(View.GONE, auto.binding.ruleList.getVisibility());
        assertEquals(View.GONE, auto.binding.addRuleLayout.getVisibility());

        // Deleting a rule removes it on the server and in the list.
        auto.binding.autoCommentSwitch.setChecked(true);
        await(() -> auto.settings.autoComment == 1);
        click(row.binding.deleteComment);
        await(() -> auto.adapter.getItemCount() == 0);
        // sent() skips the second settings save and stops at the delete request, which names the
        // removed rule.
        assertEquals("r-1", sent("homework/cmntRuleDel").get("HmwkCmntRuleId").getAsString());
        // A second success for that rule, as after a double tap, finds it gone and removes nothing.
        auto.onRuleDeleted(new ObjectEntity());
        assertEquals(0, auto.adapter.getItemCount());

        // Back hands the changed settings to the settings screen.
        auto.onBackPressed();
        // The automatic comment screen's result carries its changed settings: no rules, with
        // automatic comment still on.
        shadowOf(settings).receiveResult(opened.intent, shadowOf(auto).getResultCode(), shadowOf(auto).getResultIntent());
        assertEquals(0, settings.settings.cmntRuleList.size());
        assertEquals(settings.getString(R.string.turned_on), settings.binding.automaticCommentSwitchTextView.getText().toString());
        closeSettings(settings);
    }

    @Test
    public void ruleEditorSavesTheEditedRuleWhichTheAutomaticCommentScreenReadsBack() throws Exception {
        HomeworkIntelligentCorrectingSettingsActivity settings = openSettings();
        click(settings.binding.automaticCommentBackgroundView);
        HomeworkAutomaticCommentActivity auto = Robolectric.buildActivity(HomeworkAutomaticCommentActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        auto.binding.ruleList.measure(0, 0);
        auto.binding.ruleList.layout(0, 0, 1000, 2000);
        // The edit button of the first row opens the rule editor for result, carrying that rule.
        click(((AutomaticCommentRow) auto.binding.ruleList.getChildAt(0)).binding.editComment);
        ShadowActivity.IntentForResult opened = shadowOf(auto).getNextStartedActivityForResult();
        HomeworkCommentRuleActivity editor = Robolectric.buildActivity(HomeworkCommentRuleActivity.class, opened.intent).setup().get();
        // The editor loads the classes asynchronously. Its tag list and the submit state are read
        // only after the load.
        await(() -> editor.classes != null);
        assertEquals(1, editor.tagAdapter.getItemCount());
        // An existing rule already has classes, levels and comments, so submit starts enabled.
        assertTrue(editor.binding.btnSubmit.isEnabled());

        // The grade → classes sheet opens with the rule's class checked; Class 3-2 is added.
        click(editor.binding.btnSelectClass);
        // The class picker is a fragment shown under the tag "TagDialog". Its records are grades,
        // and each grade's Child entries are classes.
        TagSelectFragment sheet = (TagSelectFragment) editor.getSupportFragmentManager().findFragmentByTag("TagDialog");
        sheet.tagBinding.recyclerView.measure(0, 0);
        sheet.tagBinding.recyclerView.layout(0, 0, 1000, 2000);
        TagTypeRow grade = (TagTypeRow) sheet.tagBinding.recyclerView.getChildAt(0);
        assertTrue(sheet.records.get(0).Child.get(0).isChecked);
        // Clicking the second chip in the first grade's flow layout checks the second class, next
        // to the rule's existing one.
        click(grade.binding.flowLayout.getChildAt(1));
        click(sheet.tagBinding.finishTextView);
        assertEquals(2, editor.checkedTags.size());

        // Score range: level 3 is added to 1 and 2.
        click(editor.binding.btnScoreRange);
        ScoreRangeDialog range = (ScoreRangeDialog) editor.getSupportFragmentManager().findFragmentByTag("homeworkCommentScoreRangeDialog");
        // levelViews is keyed by the level number as a string. Clicking "3" adds that level to
        // levels 1 and 2, which are already selected.
        click(range.scoreRangeBinding.scoreRangeLayout.levelViews.get("3"));
        click(range.scoreRangeBinding.confirmTextView);
        // The score range text lists the three chosen level labels joined in order.
        assertEquals("良好、优秀、完美", editor.binding.tvScoreRange.getText().toString());

        click(editor.binding.btnSubmit);
        // A successful save finishes the editor, so waiting for isFinishing also waits for the
        // save request.
        await(() -> editor.isFinishing());
        JsonObject rule = sent("homework/cmntRuleEdit");
        assertEquals("r-1", rule.get("HmwkCmntRuleId").getAsString());
        assertEquals("set-1", rule.get("HmwkSettingsId").getAsString());

        // Handing the editor's result to the automatic comment screen makes it load the settings
        // again.
        shadowOf(auto).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The reloaded rule (its level labels come from the server only).
        await(() -> auto.settings.cmntRuleList.get(0).levelLabel.size() == 3);
        assertEquals("Class 3-2", auto.settings.cmntRuleList.get(0).classList.get(1).className);
        assertEquals(1, auto.adapter.getItemCount());
    }

    @Test
    public void aNewRuleUploadsItsVoiceItemBeforeItIsSavedAndComesBackInTheList() throws Exception {
        HomeworkIntelligentCorrectingSettingsActivity settings = openSettings();
        click(settings.binding.automaticCommentBackgroundView);
        HomeworkAutomaticCommentActivity auto = Robolectric.buildActivity(HomeworkAutomaticCommentActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        // The add button opens the same rule editor with no rule, so every field starts empty.
        click(auto.binding.addRuleLayout);
        ShadowActivity.IntentForResult opened = shadowOf(auto).getNextStartedActivityForResult();
        HomeworkCommentRuleActivity editor = Robolectric.buildActivity(HomeworkCommentRuleActivity.class, opened.intent).setup().get();
        await(() -> editor.classes != null);
        click(editor.binding.btnSelectClass);
        TagSelectFragment sheet = (TagSelectFragment) editor.getSupportFragmentManager().findFragmentByTag("TagDialog");
        // The second class is checked directly on the record instead of through its chip.
        sheet.records.get(0).Child.get(1).isChecked = true;
        click(sheet.tagBinding.finishTextView);
        click(editor.binding.btnScoreRange);
        ScoreRangeDialog range = (ScoreRangeDialog) editor.getSupportFragmentManager().findFragmentByTag("homeworkCommentScoreRangeDialog");
        // Levels "5" and then "1" are clicked. The rule the server returns at the end lists five
        // level labels.
        click(range.scoreRangeBinding.scoreRangeLayout.levelViews.get("5"));
        click(range.scoreRangeBinding.scoreRangeLayout.levelViews.get("1"));
        click(range.scoreRangeBinding.confirmTextView);

        // A voice comment recorded in the comment dialog's local mode.
        click(editor.binding.btnAddComment);
        HomeworkCommentDialog dialog = (HomeworkCommentDialog) editor.getSupportFragmentManager().findFragmentByTag("commentDialog");
        // Recording permission is granted before the touch, since the voice button needs it to
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Holding the audio button records: the down event starts the recording and the up event
        // ends it. The 2.5 seconds of main looper time in between give it a length.
        dialog.commentBinding.audioTextView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        dialog.commentBinding.audioTextView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The recorded item's attach path is still a local file path.
        String local = dialog.commentAdapter.getItems().get(0).attach.path;
        // Completing the dialog hands its items back to the editor. With classes and levels
        // chosen, the new comment enables submit.
        click(dialog.commentBinding.completeTextView);
        assertTrue(editor.binding.btnSubmit.isEnabled());

        // The file is not there yet: its upload fails, the toast tells so and the screen is usable again.
        click(editor.binding.btnSubmit);
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()) && !editor.loadingDialog.isShowing());
        assertFalse(editor.isFinishing());

        // Writing bytes to the recorded path lets the second upload read the file.
        Files.write(new File(local).toPath(), "voice".getBytes());
        click(editor.binding.btnSubmit);
        await(() -> editor.isFinishing());
        JsonObject rule = sent("homework/cmntRuleEdit");
        assertEquals("set-1", rule.get("HmwkSettingsId").getAsString());
        // In the saved rule, the local path has been replaced by an http URL that ends with the
        // file's name.
        String uploaded = rule.getAsJsonArray("CommentList").get(0).getAsJsonObject().getAsJsonObject("Attach").get("Path").getAsString();
        assertTrue(uploaded, uploaded.startsWith("http") && uploaded.endsWith("/" + new File(local).getName()));

        shadowOf(auto).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The reloaded list holds the original rule plus the new one at index 1.
        await(() -> auto.adapter.getItemCount() == 2);
        assertEquals("Class 3-2", auto.settings.cmntRuleList.get(1).classList.get(0).className);
        assertEquals(uploaded, auto.settings.cmntRuleList.get(1).commentList.get(0).attach.path);
        assertEquals(List.of("加油", "及格", "良好", "优秀", "完美"), auto.settings.cmntRuleList.get(1).levelLabel);
    }

    @Test
    public void incompleteReminderSavesTheSwitchAndTheChosenTime() throws Exception {
        HomeworkIntelligentCorrectingSettingsActivity settings = openSettings();
        click(settings.binding.incompleteReminderBackgroundView);
        ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
        HomeworkIncompleteReminderActivity reminder = Robolectric.buildActivity(HomeworkIncompleteReminderActivity.class, opened.intent).setup().get();
        // The server's settings have the reminder off.
        assertFalse(reminder.binding.switchView.isChecked());

        // The stored settings hold no time yet: the first save takes 18:00.
        reminder.binding.switchView.setChecked(true);
        assertTrue(reminder.binding.reminderTimeContentTextView.getText().toString().contains("18:00"));
        await(() -> reminder.hasResult);
        JsonObject saved = sent("homework/settings");
        assertEquals(1, saved.get("AutoRemind").getAsInt());
        assertEquals("18:00", saved.get("Remind").getAsString());
        // The time row shows only while the reminder is on.
        assertEquals(View.VISIBLE, reminder.binding.timeGroup.getVisibility());

        // The time picker shows hours and minutes, opens at the saved time and saves at once.
        click(reminder.binding.automaticReminderBackgroundView);
        TimePickerDialog picker = reminder.timePicker;
        // Only the hour and minute wheels are used, so the year wheel is hidden. The hour wheel
        // starts at the saved 18.
        assertEquals(View.GONE, picker.pickerBinding.dateTimePicker.yearPicker.getVisibility());
        assertEquals(18, picker.pickerBinding.dateTimePicker.hourPicker.getValue());
        picker.pickerBinding.dateTimePicker.hourPicker.setValue(7);
        picker.pickerBinding.dateTimePicker.minPicker.setValue(30);
        // hasResult is still true from the first save. Resetting it makes the await wait for this
        // save.
        reminder.hasResult = false;
        click(picker.pickerBinding.btnSubmit);
        await(() -> reminder.hasResult);
        // The chosen 7 and 30 are sent zero-padded as "07:30".
        assertEquals("07:30", sent("homework/settings").get("Remind").getAsString());
        assertTrue(reminder.binding.reminderTimeContentTextView.getText().toString().contains("07:30"));

        // Back returns the updated settings to the settings screen, which shows the new time and
        // the reminder as on.
        reminder.onBackPressed();
        shadowOf(settings).receiveResult(opened.intent, shadowOf(reminder).getResultCode(), shadowOf(reminder).getResultIntent());
        assertEquals("07:30", settings.settings.remind);
        assertEquals(settings.getString(R.string.turned_on), settings.binding.incompleteReminderSwitchTextView.getText().toString());
        closeSettings(settings);
    }

    @Test
    public void submitNeedsClassesLevelsAndACommentLevelOrItem() throws Exception {
        // An intent with no extras opens the editor for a new rule, without passing through
        // MainActivity's bridge.
        ActivityController<HomeworkCommentRuleActivity> controller = Robolectric.buildActivity(HomeworkCommentRuleActivity.class,
                new Intent(main, HomeworkCommentRuleActivity.class)).setup();
        HomeworkCommentRuleActivity editor = controller.get();
        await(() -> editor.classes != null);
        // A new rule starts with nothing chosen, so submit is off.
        assertFalse(editor.binding.btnSubmit.isEnabled());
        click(editor.binding.btnSelectClass);
        TagSelectFragment sheet = (TagSelectFragment) editor.getSupportFragmentManager().findFragmentByTag("TagDialog");
        sheet.records.get(0).Child.get(0).isChecked = true;
        click(sheet.tagBinding.finishTextView);
        click(editor.binding.btnScoreRange);
        ScoreRangeDialog range = (ScoreRangeDialog) editor.getSupportFragmentManager().findFragmentByTag("homeworkCommentScoreRangeDialog");
        click(range.scoreRangeBinding.scoreRangeLayout.levelViews.get("1"));
        click(range.scoreRangeBinding.confirmTextView);
        // Classes and levels without a comment level or item keep submit off.
        assertFalse(editor.binding.btnSubmit.isEnabled());
        // Writing commentLevel does not update the button by itself. updateSubmitEnabled
        // recomputes it from classes, levels, and a comment level or item.
        editor.commentLevel = 2;
        editor.updateSubmitEnabled();
        assertTrue(editor.binding.btnSubmit.isEnabled());
        // Emptying the levels turns submit off again, even though classes and a comment level are
        // still set.
        editor.levels = new ArrayList<>();
        editor.updateSubmitEnabled();
        assertFalse(editor.binding.btnSubmit.isEnabled());

        // A rotation while the score range is open: the recreated sheet, whose callback is gone, closes.
        click(editor.binding.btnScoreRange);
        HomeworkCommentRuleActivity rotated = controller.recreate().get();
        shadowOf(rotated.getMainLooper()).idle();
        assertTrue(rotated.getSupportFragmentManager().getFragments().isEmpty());
    }
}
