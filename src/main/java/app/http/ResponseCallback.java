/*
 * Single-method callback that receives an OkHttp Response.
 */
package app.http;

import okhttp3.Response;

public interface ResponseCallback {
    void onResponse(Response response);
}
