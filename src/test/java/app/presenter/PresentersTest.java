/*
 * Sends two requests through the app's API client to a test server and checks what goes over the
 * wire. That is the JSON body built from the arguments and the headers added from the Flutter
 * shared-preferences store: token, language, cookies, a version and the current time in seconds.
 * The first request goes through HomeworkDetailPresenter, which passes the raw body to the view
 * and the response to a callback. The second calls HomeworkDetailApi directly after the stored
 * language is removed. Replies are queued in request order, and takeRequest returns the requests
 * in that same order.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.homework.api.HomeworkDetailApi;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HomeworkDetailPresenter's student query and the report export, which no screen reaches yet,
 * through ApiClient and the real interceptors.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    private final MockWebServer server = new MockWebServer();
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any client is built, so both requests go to this server.
        System.setProperty("api.baseUrl", server.url("/").toString());
        // Cookies are stored as a string set and sent joined by "; " in an order the test does not
        // rely on.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.token", "tk-1").putString("flutter.language", "zh-cn")
                .putStringSet("flutter.cookie", Set.of("a=1", "b=2")).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void studentQueryAndReportExportSendTheArgumentsAndHandTheFileOn() throws Exception {
        server.enqueue(new MockResponse().setBody("StudentId,Name\ns-1,Li Lei\n"));
        server.enqueue(new MockResponse().setBody("report"));
        HomeworkDetailPresenter detail = new HomeworkDetailPresenter();
        detail.setModel(view);
        List<Integer> codes = new ArrayList<>();
        // The last argument receives the raw Response; collecting its codes checks the callback
        // ran exactly once, with 200.
        detail.loadHomeworkDetail("sec-1", Arrays.asList("c-31", "c-32"), "1", "2", "Name", response -> codes.add(response.code()));
        // The body reaches the view as raw text, so the CSV arrives unparsed.
        assertEquals("StudentId,Name\ns-1,Li Lei\n", ((ResponseBody) view.await("showHomeworkDetail")).string());
        assertEquals(List.of(200), codes);

        RecordedRequest request = server.takeRequest();
        assertEquals("/osc/api/v1/device/studentExport", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("sec-1", body.get("SectionId").getAsString());
        // ClassIds is sent as a JSON array, not a joined string.
        assertEquals("[\"c-31\",\"c-32\"]", body.get("ClassIds").toString());
        assertEquals("1", body.get("WristbandStatus").getAsString());
        assertEquals("2", body.get("Sex").getAsString());
        assertEquals("Name", body.get("Sort").getAsString());
        assertEquals("tk-1", request.getHeader("Vclass-Token"));
        assertEquals("zh-cn", request.getHeader("Accept-Language"));
        assertEquals("41", request.getHeader("version"));
        // Vclass-Time is in seconds; allowing a gap under five seconds tolerates a slow run.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(request.getHeader("Vclass-Time"))) < 5);
        assertEquals(new HashSet<>(Arrays.asList("a=1", "b=2")), new HashSet<>(Arrays.asList(request.getHeader("cookie").split("; "))));

        // Without a stored language the device's is sent.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .remove("flutter.language").commit();
        // Calls the API class directly with null as the second argument and blocks for the first
        // emission.
        assertEquals("report", new HomeworkDetailApi().getHomeworkDetail("hw-1", null).blockingFirst().string());
        request = server.takeRequest();
        assertEquals("/osc/api/v1/homework/reportExport", request.getPath());
        assertEquals("{\"HomeworkId\":\"hw-1\"}", request.getBody().readUtf8());
        // Robolectric's default locale is English, so the fallback comes out as en-us.
        assertEquals("en-us", request.getHeader("Accept-Language"));
    }
}
