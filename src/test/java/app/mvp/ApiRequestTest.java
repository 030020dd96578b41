package app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefsUtils;
import app.presenter.ChapterPresenter;
import app.presenter.PropPresenter;
import app.presenter.RecordingView;
import app.presenter.TeacherClassPresenter;
import backend.BackendStandIn;
import io.flutter.plugin.common.BinaryMessenger;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** ApiRequest's handling of each reply status and of failed requests. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingView view = new RecordingView();
    private MainActivity activity;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view.activity = activity;
        server = BackendStandIn.start();
        System.setProperty("api.baseUrl", server.url("/").toString());
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.token", "tk-1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void useServer(MockWebServer other) {
        System.setProperty("api.baseUrl", other.url("/").toString());
    }

    @Test
    public void expiredTokenToastsAndAsksDartThenLogsOutOnSuccess() throws Exception {
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().remove("flutter.token").commit();
        PrefsUtils.putStringSet(context, "cookie", new HashSet<>(Arrays.asList("a=1")));
        List<String> toDart = new ArrayList<>();
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> {
            toDart.add(call.method);
            reply.success(null);
        });
        TeacherClassPresenter presenter = new TeacherClassPresenter();
        presenter.setModel(view);
        presenter.loadTeacherClasses("tea-1");
        view.await("onTokenExpired");
        assertEquals("token expired", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("tokenExpire"), toDart);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PrefsUtils.getStringSet(context, "cookie", null));

        // Any other reply from Dart leaves the user logged in.
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> reply.error("x", null, null));
        presenter.loadTeacherClasses("tea-1");
        view.await("onTokenExpired");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherStatusGoesToTheErrorListener() throws Exception {
        PropPresenter presenter = new PropPresenter();
        presenter.setModel(view);
        presenter.loadProp("no-such-settings", 1, 1, "18:00");
        assertEquals("Settings not found", view.await("onSettingsLoaded"));
        assertEquals(1, view.loadingHidden);
    }

    @Test
    public void promptStatusHttpErrorsAndBadJson() throws Exception {
        MockWebServer fixed = new MockWebServer();
        fixed.enqueue(new MockResponse().setBody("{\"Status\":-550,\"Info\":\"School closed\"}"));
        fixed.enqueue(new MockResponse().setResponseCode(502));
        fixed.enqueue(new MockResponse().setBody("{\"Status\":\"ok\"}"));
        fixed.start();
        useServer(fixed);
        TeacherClassPresenter presenter = new TeacherClassPresenter();
        presenter.setModel(view);

        presenter.loadTeacherClasses("tea-1");
        assertEquals("School closed", view.await("showPrompt"));

        presenter.loadTeacherClasses("tea-1");
        waitForHiddenLoading(1);
        assertEquals("请求失败502", ShadowToast.getTextOfLatestToast());

        presenter.loadTeacherClasses("tea-1");
        waitForHiddenLoading(2);
        assertEquals("请求失败001", ShadowToast.getTextOfLatestToast());
        // TeacherClassPresenter does not ask for thrown errors.
        assertEquals(Arrays.asList("showPrompt"), view.calls);
        fixed.shutdown();
    }

    @Test
    public void networkErrorToastsAndReachesAViewThatAskedForErrors() throws Exception {
        MockWebServer closed = new MockWebServer();
        closed.start();
        useServer(closed);
        closed.shutdown();
        ChapterPresenter presenter = new ChapterPresenter();
        presenter.setModel(view);
        presenter.loadChapters("org-1", "", new ArrayList<>(), "1", 1, 10, false);
        view.await("onError");
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    private void waitForHiddenLoading(int count) throws InterruptedException {
        for (int i = 0; i < 3000 && view.loadingHidden < count; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, view.loadingHidden);
    }
}
