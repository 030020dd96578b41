/*
 * Adds client identification headers, the stored language and session token, a seconds timestamp,
 * and any saved cookies to every request before passing it down the chain. The cookies come from
 * the same preference key that SetCookieInterceptor writes.
 */
package app.http;

import com.valtavik.ToofunSports.tefansport.TefanApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import app.common.AppUtils;
import app.common.PrefsUtils;
import app.common.TimeUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // Uses the saved language preference, or the device language from AppUtils when none is
        // saved.
        builder.addHeader("Accept-Language", PrefsUtils.getString(TefanApplication.getAppContext(), "language", AppUtils.getLanguage(TefanApplication.getAppContext())));
        // With no saved token the header is still sent, with an empty value.
        builder.addHeader("Vclass-Token", PrefsUtils.getString(TefanApplication.getAppContext(), "token", ""));
        builder.addHeader("Vclass-Time", TimeUtils.getTimestampSeconds());
        builder.addHeader("version", 41 + "");
        builder.addHeader("revision", "2.7.4");
        builder.addHeader("platform", "Android");
        builder.addHeader("channel", "com.example.fitnessapp");

        HashSet<String> cookies = PrefsUtils.getStringSet(TefanApplication.getAppContext(), "cookie", null);
        if (cookies != null && !cookies.isEmpty()) {
            StringBuffer cookieBuffer = new StringBuffer("");
            Iterator<String> iterator = cookies.iterator();
            while (iterator.hasNext()){
                cookieBuffer.append("; " + iterator.next());
            }
            // Each cookie is prefixed with "; ", so substring(2) drops the leading separator:
            // {a=1, b=2} gives "; a=1; b=2", then "a=1; b=2", in set iteration order.
            builder.addHeader("cookie", cookieBuffer.substring(2).toString());
        }

        return chain.proceed(builder.build());
    }
}
