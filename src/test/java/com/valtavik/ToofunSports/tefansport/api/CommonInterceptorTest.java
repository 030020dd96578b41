/*
 * Runs one JSON POST through OkHttp with CommonInterceptor at each level and compares the lines it
 * hands to its sink. NONE logs nothing. HEADERS logs the request line, the parameters, the request
 * and response headers, and end markers, but not the response body. BODY adds byte counts, the
 * status line with timing and the response body, and leaves the X- headers out. The helper queues
 * its own reply each time, so it can be called once per level against one server.
 */
package com.valtavik.ToofunSports.tefansport.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class CommonInterceptorTest {

    private List<String> log(CommonInterceptor.Level level, MockWebServer server) throws Exception {
        List<String> lines = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor(lines::add).setLevel(level)).build();
        server.enqueue(new MockResponse().setBody("{\"Status\":200}").setHeader("X-Reply", "yes"));
        Request request = new Request.Builder().url(server.url("/osc/x")).header("X-Ask", "1")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"a\":1}")).build();
        // try-with-resources closes the response, releasing the connection before the next level
        // runs.
        try (Response response = client.newCall(request).execute()) {
            // The body stays readable for the caller after logging.
            assertEquals("{\"Status\":200}", response.body().string());
        }
        return lines;
    }

    @Test
    public void logsAsMuchAsItsLevelSays() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String url = server.url("/osc/x").toString();

        assertEquals(new ArrayList<>(), log(CommonInterceptor.Level.NONE, server));

        List<String> headers = log(CommonInterceptor.Level.HEADERS, server);
        assertEquals("POST " + url + " HTTP/1.1", headers.get(0));
        // The request body comes right after the request line, behind a fixed label, at both
        // HEADERS and BODY.
        assertEquals("参数：{\"a\":1}", headers.get(1));
        assertTrue(headers.contains("Content-Type: application/json; charset=utf-8"));
        assertTrue(headers.contains("X-Ask: 1"));
        assertTrue(headers.contains("--> END POST"));
        // Response headers are written with a dashed separator, unlike request headers such as
        // "X-Ask: 1".
        assertTrue(headers.contains("X-Reply:-------- yes"));
        assertEquals("<-- END HTTP", headers.get(headers.size() - 1));
        assertTrue(headers.stream().noneMatch(l -> l.startsWith("响应")));

        List<String> body = log(CommonInterceptor.Level.BODY, server);
        // 7 is the byte length of {"a":1}.
        assertEquals("POST " + url + " HTTP/1.1 (7-byte body)", body.get(0));
        assertEquals("参数：{\"a\":1}", body.get(1));
        // The regex leaves the timing free; 14 is the length of {"Status":200}, and the message
        // argument shows the actual line on failure.
        assertTrue(body.get(3), body.get(3).matches("<-- 200 OK " + url + " \\(\\d+ms, 14-byte body\\)"));
        assertEquals("响应：{\"Status\":200}", body.get(4));
        assertEquals("<-- END HTTP (14-byte body)", body.get(5));
        assertTrue(body.stream().noneMatch(l -> l.startsWith("X-")));
        server.shutdown();
    }
}
