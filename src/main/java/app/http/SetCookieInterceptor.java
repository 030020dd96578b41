/*
 * Sends the request on, then merges any Set-Cookie headers of the response into the cookie set
 * kept in preferences, which HeaderInterceptor sends with later requests. Cookies are keyed by
 * name, so a new value replaces the old one, and attributes after the first ';' are not kept.
 */
package app.http;

import com.valtavik.ToofunSports.tefansport.TefanApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.common.PrefsUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SetCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // Preferences are read and rewritten only when the response sets at least one cookie.
        if(!response.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookieset = PrefsUtils.getStringSet(TefanApplication.getAppContext(), "cookie", null);
            if (cookieset == null) {
                cookieset = new HashSet<String>();
            }
            HashMap<String, String> cookiemap = new HashMap<String, String>();
            for (String string : cookieset) {
                if (string.isEmpty()) continue;
                // Stored entries are plain name=value, split at the first '=' only, so a value may
                // hold '=' or be empty. An entry without '=' is dropped on rewrite.
                String[] split = string.split("=", 2);
                if (split.length == 2) {
                    cookiemap.put(split[0], string);
                }
            }

            List<String> cookies = response.headers("Set-Cookie");
            for (String string : cookies) {
                if (string.isEmpty()) continue;
                // Only the name=value part before the first ';' is kept: for "sid=ab=c; Path=/"
                // the key is "sid" and the stored entry is "sid=ab=c".
                String[] split = string.split(";");
                if (split != null && split.length > 0) {
                    String[] pair = split[0].split("=", 2);
                    if (pair.length == 2) {
                        // A header containing Max-Age=0 anywhere removes the cookie of that name
                        // instead of storing it.
                        if (string.contains("Max-Age=0")) {
                            cookiemap.remove(pair[0]);
                        } else {
                            cookiemap.put(pair[0], split[0]);
                        }
                    }
                }
            }

            // The set is rebuilt from the map and written back whole, so entries dropped or
            // removed above leave storage.
            cookieset = new HashSet<>(cookiemap.values());
            PrefsUtils.putStringSet(TefanApplication.getAppContext(), "cookie", cookieset);
        }
        return response;
    }
}
