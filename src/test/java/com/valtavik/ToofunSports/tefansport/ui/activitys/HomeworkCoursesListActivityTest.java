package com.valtavik.ToofunSports.tefansport.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;

import java.lang.reflect.Field;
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

import app.common.ClickUtils;
import app.common.PrefsUtils;
import app.dialog.TagSelectFragment;
import app.fragment.VideoFollowFragment;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockWebServer;

/** The course list as Dart opens it through FlutterBridge, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCoursesListActivityTest {
    private MockWebServer server;
    private MainActivity main;
    private ShadowActivity.IntentForResult started;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        System.setProperty("api.baseUrl", server.url("/").toString());
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.prefs(context).edit().putString("token", "tk-1").putString("OrgId", "org-1").commit();
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> reply.success(null));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Time moves on too, for the refresh layout's animations and posted finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(android.view.View view) {
        ClickUtils.lastClickTime = 0;
        view.performClick();
    }

    /** Dart's call; returns the screen it starts, built from the started intent. */
    HomeworkCoursesListActivity open(String type, String selectedJson) {
        Map<String, Object> args = new HashMap<>();
        args.put("TYPE_KEY", type);
        args.put("SELECTED_PROJECT_MAP_KEY", selectedJson);
        BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("openHomeworkCoursesList", args), new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        started = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<HomeworkCoursesListActivity> controller = Robolectric.buildActivity(HomeworkCoursesListActivity.class, started.intent).setup();
        return controller.get();
    }

    static VideoFollowFragment videoFollow(HomeworkCoursesListActivity screen) {
        return (VideoFollowFragment) screen.fragments.get(screen.binding.videoFollowRadioButton);
    }

    static List<String> chapterNames(VideoFollowFragment fragment) {
        List<String> names = new ArrayList<>();
        for (ChapterRecordEntity chapter : fragment.adapter.getItems()) names.add(chapter.chapterName);
        return names;
    }

    @Test
    public void dartOpensTheListAndGetsTheConfirmedSelection() throws Exception {
        HomeworkCoursesListActivity screen = open("1", null);
        VideoFollowFragment fragment = videoFollow(screen);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItems().size() == 3);
        assertEquals(List.of("Rope skipping", "Running drills", "Rope tricks"), chapterNames(fragment));

        click(screen.binding.confirmTextView);
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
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
        assertTrue(noMoreData(refresh));
        refresh.resetNoMoreData(); // as a real pull's Refreshing state does
        pull(refresh, "mRefreshListener");
        waitFor(() -> fragment.adapter.getItems().size() == 1);
        pull(refresh, "mLoadMoreListener");
        waitFor(() -> fragment.adapter.getItems().size() == 2);
        assertEquals(2, fragment.page);
        assertFalse(noMoreData(refresh));
        pull(refresh, "mLoadMoreListener");
        waitFor(() -> fragment.adapter.getItems().size() == 3);
        assertEquals(List.of("Rope skipping", "Running drills", "Rope tricks"), chapterNames(fragment));
        assertTrue(noMoreData(refresh));

        // Search by keyword on Enter.
        fragment.pageSize = 10;
        screen.binding.searchEditText.setText("rope");
        shadowOf(screen).setCurrentFocus(screen.binding.searchEditText);
        screen.binding.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> fragment.adapter.getItems().size() == 2);
        assertEquals(List.of("Rope skipping", "Rope tricks"), chapterNames(fragment));

        // Filter by the property tags PropListPresenter loaded; the icon is lit while tags are chosen.
        click(screen.binding.filterTextView);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("TagDialog") != null);
        TagSelectFragment tags = (TagSelectFragment) screen.getSupportFragmentManager().findFragmentByTag("TagDialog");
        waitFor(() -> tags.binding6 != null);
        assertEquals("Difficulty", tags.records.get(0).TagName);
        tags.records.get(0).Child.get(1).isChecked = true; // "Hard"
        click(tags.binding6.finishTextView);
        waitFor(() -> fragment.adapter.getItems().size() == 1);
        assertEquals(List.of("Rope tricks"), chapterNames(fragment));
        assertTrue(screen.binding.filterOptionImageView.isActivated());
    }

    static Object field(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    static boolean noMoreData(SmartRefreshLayout layout) throws Exception {
        return (Boolean) field(layout, "mFooterNoMoreData");
    }

    /** What the layout calls when pulled (its header and footer art is not in the build). */
    static void pull(SmartRefreshLayout layout, String listener) throws Exception {
        Object l = field(layout, listener);
        if (l instanceof OnRefreshListener) ((OnRefreshListener) l).onRefresh(layout);
        else ((OnLoadMoreListener) l).onLoadMore(layout);
    }
}
