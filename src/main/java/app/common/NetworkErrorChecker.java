/*
 * Treats a throwable as a network error when it is one of the listed connection, timeout or JSON
 * parse failures. The stack trace is printed first in every case.
 */
package app.common;

import android.util.MalformedJsonException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkErrorChecker {
    public static boolean isNetworkError(Throwable e) {
        e.printStackTrace();
        // SocketTimeoutException is a subclass of InterruptedIOException, so the later check would
        // also match it; the order does not change the result.
        if (e instanceof SocketTimeoutException) {
            return true;
        } else if (e instanceof UnknownHostException) {
            return true;
        } else if (e instanceof MalformedJsonException) {
            return true;
        } else if (e instanceof InterruptedIOException) {
            return true;
        } else if (e instanceof ConnectException) {
            return true;
        } else {
            return false;
        }
    }
}
