/*
 * Sends three requests through ApiClient to a MockWebServer and checks how Set-Cookie headers are
 * stored under the cookie preference and sent back on later requests. Each response sets,
 * replaces, deletes or leaves the cookies, and the server's recorded requests show the Cookie
 * header that went out each time.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppUtils;
import app.common.PrefsUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SetCookieInterceptorTest {

    @Test
    public void cookiesAreKeptByNameAndSentBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        String ok = "{\"Status\":200}";
        // A value may hold '='; a cookie is deleted by an empty value with Max-Age=0.
        server.enqueue(new MockResponse().setBody(ok).addHeader("Set-Cookie", "a=1; Path=/").addHeader("Set-Cookie", "b=2; Max-Age=60")
                .addHeader("Set-Cookie", "t=x=y"));
        server.enqueue(new MockResponse().setBody(ok).addHeader("Set-Cookie", "a=3; HttpOnly").addHeader("Set-Cookie", "b=; Max-Age=0"));
        server.enqueue(new MockResponse().setBody(ok));
        server.start();
        // Points ApiClient at the local server through the api.baseUrl property before the first
        // call.
        System.setProperty("api.baseUrl", server.url("/").toString());

        for (int i = 0; i < 3; i++) {
            ApiClient.getService().getCommentTemplates(AppUtils.buildJsonBody(new java.util.HashMap<>())).blockingFirst();
            // After response 1 the store holds each cookie as name=value only, without attributes
            // such as Path or Max-Age, and t keeps its whole value x=y.
            if (i == 0) assertEquals(new HashSet<>(Arrays.asList("a=1", "b=2", "t=x=y")), PrefsUtils.getStringSet(context, "cookie", null));
        }
        // Response 2 replaces a by name and deletes b; response 3 sets nothing, so the store is
        // unchanged.
        assertEquals(new HashSet<>(Arrays.asList("a=3", "t=x=y")), PrefsUtils.getStringSet(context, "cookie", null));
        // The first request goes out before any cookie is stored, so it has no Cookie header.
        assertEquals(null, server.takeRequest().getHeader("cookie"));
        String second = server.takeRequest().getHeader("cookie");
        // The header joins cookies with "; " and is compared as a set, so their order does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("a=1", "b=2", "t=x=y")), new HashSet<>(Arrays.asList(second.split("; "))));
        String third = server.takeRequest().getHeader("cookie");
        assertEquals(new HashSet<>(Arrays.asList("a=3", "t=x=y")), new HashSet<>(Arrays.asList(third.split("; "))));
        server.shutdown();
    }
}
