/*
 * Drives real presenters against HTTP test servers to check how ApiRequest routes each reply. A
 * failure status goes to the presenter's error callback, and token expiry and prompt statuses go
 * to their own view callbacks. HTTP errors and unreadable bodies end in a toast, and a network
 * failure ends in a toast plus onError for a view that asked for errors. Requests take the base
 * URL from the api.baseUrl system property and the token from the Flutter shared-preferences file,
 * so setUp fills both first and useServer switches servers by resetting the property.
 */
package app.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.presenter.ChapterPresenter;
import app.presenter.HomeworkSettingsUpdatePresenter;
import app.presenter.RecordingView;
import app.presenter.TeacherClassPresenter;
import backend.BackendStandIn;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** ApiRequest's handling of each reply status and of failed requests. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingView view = new RecordingView();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the host activity before any request, as the app does at launch.
        Robolectric.buildActivity(MainActivity.class).setup();
        server = BackendStandIn.start();
        System.setProperty("api.baseUrl", server.url("/").toString());
        // commit writes synchronously, so the token is stored before the first request is built.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.token", "tk-1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void useServer(MockWebServer other) {
        // Presenters created after this call send their requests to the given server instead.
        System.setProperty("api.baseUrl", other.url("/").toString());
    }

    @Test
    public void otherStatusGoesToTheErrorListener() throws Exception {
        HomeworkSettingsUpdatePresenter presenter = new HomeworkSettingsUpdatePresenter();
        presenter.setModel(view);
        presenter.saveHomeworkSettings("no-such-settings", 1, 1, "18:00");
        // A count of 1 shows the loading indicator was hidden once, even though the request
        // failed.
        assertEquals("Settings not found", view.await("onSaveFailed"));
        assertEquals(1, view.loadingHidden);
    }

    @Test
    public void expiredTokenPromptStatusHttpErrorsAndBadJson() throws Exception {
        MockWebServer fixed = new MockWebServer();
        // Four replies served in order, one per loadTeacherClasses call below: Status -1, Status
        // -550, HTTP 502, and a body whose Status is not a number.
        fixed.enqueue(new MockResponse().setBody("{\"Status\":-1,\"Info\":\"Token expired\"}"));
        fixed.enqueue(new MockResponse().setBody("{\"Status\":-550,\"Info\":\"School closed\"}"));
        fixed.enqueue(new MockResponse().setResponseCode(502));
        fixed.enqueue(new MockResponse().setBody("{\"Status\":\"ok\"}"));
        fixed.start();
        useServer(fixed);
        TeacherClassPresenter presenter = new TeacherClassPresenter();
        presenter.setModel(view);

        presenter.loadTeacherClasses("tea-1");
        view.await("onTokenExpired");
        presenter.loadTeacherClasses("tea-1");
        assertEquals("School closed", view.await("showPrompt"));

        presenter.loadTeacherClasses("tea-1");
        // An HTTP error reaches no recorded callback, so the test waits for the loading count and
        // then reads the toast, which carries the code 502.
        waitForHiddenLoading(1);
        assertEquals("请求失败502", ShadowToast.getTextOfLatestToast());

        presenter.loadTeacherClasses("tea-1");
        waitForHiddenLoading(2);
        // An unreadable body gives the same toast text with 001 in place of an HTTP code.
        assertEquals("请求失败001", ShadowToast.getTextOfLatestToast());
        // TeacherClassPresenter does not ask for thrown errors.
        assertEquals(Arrays.asList("onTokenExpired", "showPrompt"), view.calls);
        fixed.shutdown();
    }

    @Test
    public void networkErrorToastsAndReachesAViewThatAskedForErrors() throws Exception {
        MockWebServer closed = new MockWebServer();
        closed.start();
        useServer(closed);
        // Started to get an address and shut down at once, so the request cannot connect.
        closed.shutdown();
        ChapterPresenter presenter = new ChapterPresenter();
        presenter.setModel(view);
        // Unlike TeacherClassPresenter, this presenter's view gets onError for the failure as well
        // as the toast.
        presenter.loadChapters("org-1", "", new ArrayList<>(), "1", 1, 10, false);
        view.await("onError");
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    private void waitForHiddenLoading(int count) throws InterruptedException {
        // Up to 3000 rounds of 10 ms, about 30 seconds, running main-looper callbacks posted from
        // the network thread between checks.
        for (int i = 0; i < 3000 && view.loadingHidden < count; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, view.loadingHidden);
    }
}
