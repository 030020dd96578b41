package oss;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for Aliyun OSS and the app's STS credential server, which can't be had here: an HTTP
 * server on loopback (okhttp's mockwebserver). GET /sts?token=..&time=.. issues temporary
 * credentials (refused without a token) in the JSON the OSS SDK's OSSAuthCredentialsProvider
 * reads; a PUT signed with issued credentials keeps the bytes under the object's path and a GET
 * of that path (the presigned URL) serves them back. shared() points the app at it through the
 * system properties "oss.sts" (api.PathM.STS) and "oss.endpoint" (OssUploader.initClient).
 */
public class OssStandIn extends Dispatcher {
    public static MockWebServer server;

    private final SecureRandom random = new SecureRandom();
    /** AccessKeyId -> SecurityToken of every credential issued. */
    private final Map<String, String> issued = new HashMap<>();
    /** Object path -> bytes put there. */
    public final Map<String, byte[]> objects = new HashMap<>();

    /** Starts the stand-in once per process on a free loopback port and points the app at it. */
    public static synchronized MockWebServer shared() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new OssStandIn());
            server.start(InetAddress.getLoopbackAddress(), 0);
            String base = "http://" + server.getHostName() + ":" + server.getPort();
            System.setProperty("oss.sts", base + "/sts?token=%s&time=%s");
            System.setProperty("oss.endpoint", base);
        }
        return server;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = String.join("/", url.pathSegments());
        if ("GET".equals(request.getMethod()) && path.equals("sts")) {
            return sts(url.queryParameter("token"));
        }
        if ("PUT".equals(request.getMethod())) {
            return put(request, path);
        }
        if ("GET".equals(request.getMethod()) && objects.containsKey(path)) {
            return new MockResponse().setBody(new Buffer().write(objects.get(path)));
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse sts(String token) {
        JsonObject out = new JsonObject();
        if (token == null || token.isEmpty()) {
            out.addProperty("StatusCode", 403);
            out.addProperty("ErrorCode", "InvalidToken");
            out.addProperty("ErrorMessage", "No login token");
            return new MockResponse().setBody(out.toString());
        }
        String keyId = "STS." + new BigInteger(64, random).toString(16);
        String securityToken = new BigInteger(128, random).toString(16);
        issued.put(keyId, securityToken);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        out.addProperty("StatusCode", 200);
        out.addProperty("AccessKeyId", keyId);
        out.addProperty("AccessKeySecret", new BigInteger(128, random).toString(16));
        out.addProperty("SecurityToken", securityToken);
        out.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return new MockResponse().setBody(out.toString());
    }

    /** Takes the object only when it is signed with an issued key and its security token. */
    private MockResponse put(RecordedRequest request, String path) {
        String auth = request.getHeader("Authorization");
        String keyId = auth != null && auth.startsWith("OSS ") && auth.contains(":")
                ? auth.substring(4, auth.indexOf(':')) : null;
        if (keyId == null || !issued.containsKey(keyId)
                || !issued.get(keyId).equals(request.getHeader("x-oss-security-token"))) {
            return new MockResponse().setResponseCode(403)
                    .setBody("<Error><Code>InvalidAccessKeyId</Code><Message>Unknown credentials</Message></Error>");
        }
        byte[] bytes = request.getBody().readByteArray();
        objects.put(path, bytes);
        String etag;
        try {
            etag = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("ETag", "\"" + etag + "\"")
                .setHeader("x-oss-request-id", Long.toHexString(random.nextLong()));
    }
}
