/*
 * Tests the homework course list screen as Dart starts it over the "fromFlutter" method channel,
 * with MainActivity as the caller and a mock web server as the backend. setUp points the API base
 * URL at the server and writes the token and org id into Flutter's shared preferences. It also
 * registers a Dart handler and builds MainActivity. open then sends "openHomeworkCoursesList" and
 * builds the screen from the intent MainActivity started for a result. A test that confirms hands
 * the screen's result intent back through receiveResult and reads the channel's answer from
 * answers. The static helpers step the main looper, reach into SmartRefreshLayout by reflection to
 * run refresh and load-more, and scroll lists to a row.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import static app.adapter.RowAdapterTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.entity.VideoModel;
import com.valtavik.ToofunSports.tefansport.ui.views.HomeworkSelectPreviewView;
import com.valtavik.ToofunSports.tefansport.ui.views.VideoPlayerView;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.FunSportRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkPreviewSelectedItemsRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.IntelligentTestRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.VideoFollowRow;
import app.dialog.HomeworkSelectedDialog;
import app.dialog.HomeworkVideoDialog;
import app.dialog.InputDialogFragment;
import app.dialog.RequirementDialog;
import app.fragment.FunSportFragment;
import app.fragment.IntelligentTestFragment;
import app.homework.HomeworkPreviewItem;
import java.util.Set;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.dialog.TagSelectFragment;
import app.fragment.VideoFollowFragment;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The course list as Dart opens it through FlutterBridge, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCoursesListActivityTest {
    private MockWebServer server;
    private MainActivity main;
    /**
     * Held so the screen's result can be delivered to MainActivity against the same started
     * intent.
     */
    private ShadowActivity.IntentForResult started;
    /**
     * Held so a test can recreate the screen as a rotation would.
     */
    private ActivityController<HomeworkCoursesListActivity> controller;
    /**
     * Collects each channel answer in order: the success value, "error " plus the code, or
     * "notImplemented".
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        // The server's root URL is set before any activity is built, so the backend address is in
        // place from the start.
        System.setProperty("api.baseUrl", server.url("/").toString());
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the token and org id are stored before MainActivity is
        // created.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.token", "tk-1").putString("flutter.OrgId", "org-1").commit();
        // Calls from native to Dart on "fromNative" are answered with success(null), so none are
        // left without a reply.
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> reply.success(null));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 3000 times; each round advances the main looper by 100 ms of virtual time and
     * sleeps 10 ms of real time, so network threads can deliver. That is at most about 30 s real
     * and 300 s virtual. The final assertTrue fails the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            // Time moves on too, for the refresh layout's animations and posted finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Dart's call; returns the screen it starts, built from the started intent. */
    HomeworkCoursesListActivity open(String type, String selectedJson) {
        Map<String, Object> args = new HashMap<>();
        args.put("TYPE_KEY", type);
        args.put("SELECTED_PROJECT_MAP_KEY", selectedJson);
        // The Result only records what comes back. Tests read answers after receiveResult has
        // handed the screen's result to MainActivity.
        BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkCoursesList", args), new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        // The returned record keeps the intent that receiveResult later matches the result to.
        started = shadowOf(main).getNextStartedActivityForResult();
        controller = Robolectric.buildActivity(HomeworkCoursesListActivity.class, started.intent).setup();
        return controller.get();
    }

    static VideoFollowFragment videoFollow(HomeworkCoursesListActivity screen) {
        // The screen keeps its tab fragments in a map keyed by the radio button that shows each
        // one.
        return (VideoFollowFragment) screen.fragments.get(screen.binding.videoFollowRadioButton);
    }

    static List<String> chapterNames(VideoFollowFragment fragment) {
        List<String> names = new ArrayList<>();
        for (ChapterRecordEntity chapter : fragment.adapter.getItems()) names.add(chapter.chapterName);
        return names;
    }

    @Test
    public void dartOpensTheListAndGetsTheConfirmedSelection() throws Exception {
        // Type "1" with no preselection; the video follow tab is the one shown.
        HomeworkCoursesListActivity screen = open("1", null);
        VideoFollowFragment fragment = videoFollow(screen);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItems().size() == 3);
        assertEquals(List.of("Rope skipping", "Running drills", "Rope tricks"), chapterNames(fragment));

        // A rotation: the screen adds its new list, and the recreated one removes itself.
        HomeworkCoursesListActivity rotated = controller.recreate().get();
        waitFor(() -> videoFollow(rotated).adapter != null && videoFollow(rotated).adapter.getItems().size() == 3);
        // After recreation, the new screen's fragment manager holds only its own list fragment,
        // not one left from before.
        assertEquals(List.of(videoFollow(rotated)), rotated.getSupportFragmentManager().getFragments());

        click(rotated.binding.confirmTextView);
        assertTrue(rotated.isFinishing());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(rotated).getResultIntent());
        // A confirm with nothing chosen answers Dart with the JSON text "{}".
        assertEquals(List.of("{}"), answers);
    }

    @Test
    public void videoFollowPagesSearchesOnEnterAndFiltersByTags() throws Exception {
        HomeworkCoursesListActivity screen = open("1", null);
        VideoFollowFragment fragment = videoFollow(screen);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItems().size() == 3);
        SmartRefreshLayout refresh = fragment.binding.refreshLayout;

        // Refresh reloads page 1, load-more appends the next page, "no more" once all are shown.
        fragment.pageSize = 1;
        // The first load already returned all three chapters, so the layout is in its no-more
        // state.
        assertTrue(noMoreData(refresh));
        refresh.resetNoMoreData(); // as a real pull's Refreshing state does
        // With pageSize 1, a refresh asks for page 1 only and replaces the list with its single
        // chapter.
        pull(refresh, "mRefreshListener");
        waitFor(() -> fragment.adapter.getItems().size() == 1);
        // A load-more that fails gives its page back: the next one asks for page 2 again.
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return new MockResponse().setResponseCode(500); }
        });
        // Every request now gets a 500, and the wait ends once the fragment has put page back to 1
        // after the failure.
        loadMore(refresh, () -> fragment.page == 1);
        server.setDispatcher(new BackendStandIn());
        pull(refresh, "mLoadMoreListener");
        waitFor(() -> fragment.adapter.getItems().size() == 2);
        // After the retried load-more, page is 2 and the list has two chapters.
        assertEquals(2, fragment.page);
        assertFalse(noMoreData(refresh));
        pull(refresh, "mLoadMoreListener");
        waitFor(() -> fragment.adapter.getItems().size() == 3);
        assertEquals(List.of("Rope skipping", "Running drills", "Rope tricks"), chapterNames(fragment));
        // The third chapter is the last, so the no-more state comes back.
        assertTrue(noMoreData(refresh));

        // Search by keyword on an Enter press (down, then up).
        fragment.pageSize = 10;
        screen.binding.searchEditText.setText("rope");
        // Focus is put on the field as a user's tap would, before the key events are sent.
        shadowOf(screen).setCurrentFocus(screen.binding.searchEditText);
        screen.binding.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        screen.binding.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> fragment.adapter.getItems().size() == 2);
        // "rope" matches both rope chapters regardless of case; "Running drills" is left out.
        assertEquals(List.of("Rope skipping", "Rope tricks"), chapterNames(fragment));

        // Filter by the property tags PropListPresenter loaded; the icon is lit while tags are chosen.
        click(screen.binding.filterTextView);
        // The tag dialog is added through the fragment manager and needs looper time to appear.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("TagDialog") != null);
        TagSelectFragment tags = (TagSelectFragment) screen.getSupportFragmentManager().findFragmentByTag("TagDialog");
        waitFor(() -> tags.tagBinding != null);
        // The records come from the property list the screen loaded; the first group is
        // "Difficulty".
        assertEquals("Difficulty", tags.records.get(0).TagName);
        tags.records.get(0).Child.get(1).isChecked = true; // "Hard"
        click(tags.tagBinding.finishTextView);
        waitFor(() -> fragment.adapter.getItems().size() == 1);
        assertEquals(List.of("Rope tricks"), chapterNames(fragment));
        // Filtering by "Hard" leaves one chapter, and the filter icon is activated while a tag is
        // chosen.
        assertTrue(screen.binding.filterOptionImageView.isActivated());
    }

    /**
     * Reads a private SmartRefreshLayout field by name; the name must match the library's own
     * field, or getDeclaredField throws NoSuchFieldException.
     */
    static Object field(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    /**
     * The layout's no-more flag; the load-more assertions check it after each page.
     */
    static boolean noMoreData(SmartRefreshLayout layout) throws Exception {
        return (Boolean) field(layout, "mFooterNoMoreData");
    }

    /**
     * A pull-up as the layout runs it: it is loading while its listener asks for the next page,
     * until done; then it is put back at rest, as its footer (art not in the build) would.
     */
    static void loadMore(SmartRefreshLayout layout, BooleanSupplier done) throws Exception {
        Method loading = SmartRefreshLayout.class.getDeclaredMethod("setStateDirectLoading", boolean.class);
        loading.setAccessible(true);
        // Entering the loading state directly makes the layout call its load-more listener, as a
        // pull-up would.
        loading.invoke(layout, true);
        waitFor(done);
        Method state = SmartRefreshLayout.class.getDeclaredMethod("notifyStateChanged", RefreshState.class);
        state.setAccessible(true);
        state.invoke(layout, RefreshState.None);
    }

    /** What the layout calls when pulled (its header and footer art is not in the build). */
    static void pull(SmartRefreshLayout layout, String listener) throws Exception {
        Object l = field(layout, listener);
        // The field name picks the call: "mRefreshListener" runs onRefresh and any other listener
        // runs onLoadMore.
        if (l instanceof OnRefreshListener) ((OnRefreshListener) l).onRefresh(layout);
        else ((OnLoadMoreListener) l).onLoadMore(layout);
    }

    /**
     * The cast is unchecked, so the caller's declared row type must match the view the adapter
     * made for that position.
     */
    static <V extends View> V row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position); // as a user scrolls to a row below the list's bottom
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (V) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChapterOpensTheLessonDialogWhoseConfirmReturnsTheSelection() throws Exception {
        HomeworkCoursesListActivity screen = open("1", null);
        VideoFollowFragment fragment = videoFollow(screen);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItems().size() == 3);
        // Row 0 is the "Rope skipping" chapter; its select button opens the lesson dialog.
        VideoFollowRow chapter = row(fragment.binding.recyclerView, 0);
        click(chapter.binding.selectCoursesTextView);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        HomeworkVideoDialog dialog = (HomeworkVideoDialog) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> dialog.adapter != null);

        // The first lesson is selected and its videos make the player's playlist.
        assertEquals(3, dialog.adapter.getItems().size());
        assertTrue(dialog.adapter.getItems().get(0).isSelectStatus);
        // The selection map is keyed by lesson id; opening the dialog selects lesson l-1.
        assertEquals(Set.of("l-1"), screen.selectedProjects.keySet());
        VideoPlayerView player = dialog.videoPlayer;
        // Lesson l-1 has two videos; the second one's media URI is its side view file.
        assertEquals(2, player.player.getMediaItemCount());
        assertEquals("/media/l-1-side.mp4", player.player.getMediaItemAt(1).localConfiguration.uri.toString());

        // Play from the cover.
        click(dialog.binding.videoPlay);
        // Playing hides the cover container and sets the player to play when ready.
        assertEquals(View.GONE, dialog.binding.imageViewContainer.getVisibility());
        assertTrue(player.player.getPlayWhenReady());

        // Fullscreen and back: the list and the prev/next buttons show only in fullscreen.
        List<String> modes = new ArrayList<>();
        player.setPlayerListener(new VideoPlayerView.PlayerListener() {
            // The listener records "full" when isSmallScreen is true after a toggle and "normal"
            // otherwise; the expected order is full, then normal.
            @Override public void onViewModeChanged() { modes.add(player.isSmallScreen ? "full" : "normal"); }
            @Override public void onVideoSelected(VideoModel model) { }
            @Override public void onPlayStateChanged(boolean isPlaying) { }
            @Override public void onPlaybackStateChanged(int playbackState) { }
        });
        player.toggleFullscreen();
        assertEquals(View.VISIBLE, player.binding.recyclerView.getVisibility());
        View duration = player.binding.exoController.findViewById(R.id.exo_duration);
        // In fullscreen, the duration view's height is WRAP_CONTENT, and the next button is shown.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, duration.getLayoutParams().height);
        assertEquals(View.VISIBLE, player.binding.exoController.findViewById(R.id.exo_next).getVisibility());
        // In fullscreen a video is picked from the player's list (given room: the test screen is small).
        RecyclerView videos = player.binding.recyclerView;
        videos.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 300, 300);
        click(row(videos, 1));
        waitFor(() -> player.videoList.get(1).isSelected);
        // Picking row 1 moves the player to media item 1 and moves the selected mark off the first
        // video.
        assertEquals(1, player.player.getCurrentMediaItemIndex());
        assertFalse(player.videoList.get(0).isSelected);
        player.toggleFullscreen();
        // Leaving fullscreen hides the player's video list again.
        assertEquals(View.GONE, player.binding.recyclerView.getVisibility());
        assertEquals(List.of("full", "normal"), modes);

        // Picking the third lesson (no videos) stops on its cover; picking the second loads its one video.
        click(row(dialog.binding.recyclerView, 2));
        // The third lesson has no videos, so the play button is hidden on its cover.
        assertEquals(View.GONE, dialog.binding.videoPlay.getVisibility());
        click(row(dialog.binding.recyclerView, 1));
        assertEquals(1, player.player.getMediaItemCount());
        assertEquals("Double jumps", player.videoList.get(0).name);
        // The selection holds one lesson at a time; choosing l-2 replaces l-1 and unmarks the
        // first lesson row.
        assertEquals(Set.of("l-2"), screen.selectedProjects.keySet());
        assertFalse(dialog.adapter.getItems().get(0).isSelectStatus);

        // Confirm hands the selection back and the screen returns it to Dart.
        click(dialog.binding.confirmTextView);
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The answer is JSON keyed by lesson id. Each group holds a homeworkType and a projectList
        // of lessons, here the one "Double jumps" entry.
        JsonObject answer = JsonParser.parseString((String) answers.get(0)).getAsJsonObject();
        assertEquals(Set.of("l-2"), answer.keySet());
        JsonObject group = answer.getAsJsonObject("l-2");
        assertEquals("HomeworkVideoFollow", group.get("homeworkType").getAsString());
        assertEquals("Double jumps", group.getAsJsonArray("projectList").get(0).getAsJsonObject().get("LessonName").getAsString());
    }

    @Test
    public void theBadgeSumsEveryGroupAndThePreviewSheetDeletesAfterThePrompt() throws Exception {
        // Lesson l-1 holds one project and l-2 holds two (the same lesson twice), so the badge
        // counts 1 + 2 = 3.
        String selected = "{\"l-1\":{\"homeworkType\":\"HomeworkVideoFollow\",\"projectList\":[{\"LessonId\":\"l-1\",\"LessonName\":\"Single jumps\"}]},"
                + "\"l-2\":{\"homeworkType\":\"HomeworkVideoFollow\",\"projectList\":[{\"LessonId\":\"l-2\",\"LessonName\":\"Double jumps\"},{\"LessonId\":\"l-2\",\"LessonName\":\"Double jumps\"}]}}";
        HomeworkCoursesListActivity screen = open("1", selected);
        // The bottom bar (badge, preview, confirm) is a group initViews hides; its views still work.
        assertEquals("3", screen.binding.selectedHomeworkNumberTextView.getText().toString());

        click(screen.binding.checkHomeworkBackground);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("homeworkPreviewSelectedItemsDialog") != null);
        HomeworkSelectedDialog sheet = (HomeworkSelectedDialog) screen.getSupportFragmentManager().findFragmentByTag("homeworkPreviewSelectedItemsDialog");
        waitFor(() -> sheet.previewBinding != null);
        HomeworkSelectPreviewView preview = sheet.previewBinding.recyclerView;
        // The preview lists one row per project, 3 in all, not one per lesson.
        assertEquals(3, preview.adapter.getItems().size());

        // Each round deletes the current top row; left is the count expected after that delete,
        // going 2, 1, 0.
        for (int left = 2; left >= 0; left--) {
            HomeworkPreviewSelectedItemsRow first = row(preview, 0);
            // The lesson id is read before deleting, since the row is gone afterwards.
            String lessonId = ((HomeworkPreviewItem) first.getItem()).lessonId;
            click(first.binding.deleteImageView);
            waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("PromptDialog") != null);
            InputDialogFragment prompt = (InputDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("PromptDialog");
            waitFor(() -> prompt.promptBinding != null);
            // Each delete takes effect only once the prompt's positive button is pressed.
            click(prompt.promptBinding.positiveButton);
            waitFor(() -> !prompt.isAdded());
            assertEquals(left, preview.adapter.getItems().size());
            int inSelection = 0;
            // Sums the projects over all groups, so the selection must shrink by one with each
            // delete.
            for (HomeworkSelectedProjectBean bean : screen.selectedProjects.values()) inSelection += bean.projectList.size();
            assertEquals(left, inSelection);
            // With one project left, the group emptied by this delete is expected to be gone from
            // the map, leaving only the other lesson's key.
            if (left == 1) assertEquals(Set.of(lessonId.equals("l-1") ? "l-2" : "l-1"), screen.selectedProjects.keySet());
        }
        // The sheet closes when nothing is left, and the badge is recounted.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("homeworkPreviewSelectedItemsDialog") == null);
        // Once all three are deleted, the sheet dismisses itself and the badge reads "0".
        assertEquals("0", screen.binding.selectedHomeworkNumberTextView.getText().toString());
    }

    @Test
    public void intelligentTestAddOpensTheRequirementDialog() throws Exception {
        HomeworkCoursesListActivity screen = open("1", null);
        // Switching tabs by radio button shows the intelligent test fragment.
        screen.binding.intelligentTestRadioButton.performClick();
        IntelligentTestFragment fragment = (IntelligentTestFragment) screen.fragments.get(screen.binding.intelligentTestRadioButton);
        waitFor(() -> fragment.adapter != null);
        assertTrue(fragment.isVisible());
        // Nothing in the code loads intelligent tests; a row is given as a host would.
        fragment.adapter.setItems(new ArrayList<>(List.of("Sit-ups")));
        IntelligentTestRow test = row(fragment.binding.recyclerView, 0);
        click(test.binding.addImageView);
        // Adding a test shows the reduce and count group and opens the requirement dialog.
        assertEquals(View.VISIBLE, test.binding.reduceAndNumberGroup.getVisibility());
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("homeworkRequirementDialog") != null);
        RequirementDialog dialog = (RequirementDialog) fragment.getChildFragmentManager().findFragmentByTag("homeworkRequirementDialog");
        waitFor(() -> dialog.requirementBinding != null);
        // Picking an option and confirming closes the dialog.
        click(dialog.requirementBinding.requirement2);
        // Choosing the second requirement and confirming dismisses the dialog from the fragment's
        // child manager.
        click(dialog.requirementBinding.confirmTextView);
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("homeworkRequirementDialog") == null);
        click(test.binding.reduceImageView);
        // One reduce after one add brings the count back to zero, which hides the group again.
        assertEquals(View.GONE, test.binding.reduceAndNumberGroup.getVisibility());
    }

    @Test
    public void funSportShowsItsRowsWithAddAndReduce() throws Exception {
        HomeworkCoursesListActivity screen = open("1", null);
        screen.binding.funSportsRadioButton.performClick();
        FunSportFragment fragment = (FunSportFragment) screen.fragments.get(screen.binding.funSportsRadioButton);
        waitFor(() -> fragment.adapter != null);
        assertEquals(3, fragment.adapter.getItems().size());
        // The video follow fragment is hidden, not removed, when another tab is shown.
        assertTrue(videoFollow(screen).isHidden());
        FunSportRow sport = row(fragment.binding.recyclerView, 0);
        assertEquals("AI趣味运动1111", sport.binding.titleTextView.getText().toString());
        click(sport.binding.addImageView);
        // One add sets the count to 1 and shows the reduce and count group.
        assertEquals("1", sport.binding.numberTextView.getText().toString());
        assertEquals(View.VISIBLE, sport.binding.reduceAndNumberGroup.getVisibility());
        click(sport.binding.reduceImageView);
        // Reducing from 1 hides the group again.
        assertEquals(View.GONE, sport.binding.reduceAndNumberGroup.getVisibility());
    }
}
