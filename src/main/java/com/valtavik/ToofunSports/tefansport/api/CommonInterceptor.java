/*
 * Logs each OkHttp request and response through a pluggable Logger, with the detail set by a
 * volatile Level. At NONE the request passes straight on. Otherwise intercept logs the request
 * line and body, and the request headers when the level is HEADERS. It then proceeds, times the
 * call and logs the status line. At BODY level it adds the response text, and at HEADERS level the
 * response headers.
 */
package com.valtavik.ToofunSports.tefansport.api;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CommonInterceptor implements Interceptor {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines and their bodies (if present).
         */
        BODY
    }

    public interface Logger {
        void log(String message);

    }

    /**
     * Volatile, so a setLevel on another thread is seen by later requests; intercept copies it
     * once so that one request uses a single level throughout.
     */
    public volatile Level level = Level.NONE;
    public final Logger logger;

    public CommonInterceptor(Logger logger){
        this.logger = logger;
    }

    /**
     * True for any Content-Encoding other than identity, compared without regard to case: gzip
     * gives true, while identity or a missing header gives false.
     */
    public final boolean hasEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Change the level at which this interceptor logs.
     */
    public CommonInterceptor setLevel(Level level) {
        // Null is rejected, so intercept never has to handle a missing level.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        // The two flags are never both true: BODY logs bodies but no headers, and HEADERS logs
        // headers but skips the response body.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // Without a connection, the line is labelled HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = request.method() + ' ' + request.url() + ' ' + protocolName(protocol);
        // The byte count is added only when headers are not logged; contentLength may be -1 if the
        // length is unknown.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(requestStartMessage);

        // This body logging runs at HEADERS as well as BODY, since it checks only whether a body
        // exists.
        if (requestBody != null) {
            // Buffer the request body and log it as text.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The charset parameter of the Content-Type wins; without one, UTF-8 is used.
                charset = contentType.charset(UTF8);
            }
            logger.log("参数："+buffer.readString(charset));
            logger.log("<-- END " + request.method()
                    + " (" + buffer.size() + "-byte body)");
        }

        if (logHeaders) {
            if (hasRequestBody) {
                 if (requestBody.contentType() != null) {
                    logger.log("Content-Type: " +requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    logger.log("Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logger.log(name + ": " +  headers.value(i));
                }
            }

            if (hasEncodedBody(request.headers())) {
                logger.log("--> END " + request.method() + " (encoded body omitted)" + requestBody.toString());
            } else {
                logger.log("--> END " + request.method());
            }
        }

        // The timing covers everything downstream of this interceptor, including the network call.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // For example, 512 gives "512-byte" and -1 gives "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logger.log("<-- " + response.code() + ' ' + response.message()
                + ' ' + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? ", "
                + bodySize + " body" : "") + ')');

        if (logBody) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // A zero-length body is skipped; an unknown length of -1 is still read and logged.
            if (contentLength != 0) {
                // Reading a clone leaves the buffered bytes in the source, so the caller can still
                // read the full response body.
                String responseJson = buffer.clone().readString(charset);
                logger.log("响应："+responseJson);
            }
            logger.log("<-- END HTTP"
                    + " (" + buffer.size() + "-byte body)");
        }

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                // Response headers are printed with a dashed separator, unlike request headers.
                logger.log(headers.name(i) + ":-------- " +headers.value(i));
            }
            if (hasEncodedBody(response.headers())) {
                logger.log( "<-- END HTTP (encoded body omitted)");
            } else {
                logger.log("<-- END HTTP");
            }
        }

        return response;
    }
    public static String protocolName(Protocol protocol) {
        return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
    }
}
