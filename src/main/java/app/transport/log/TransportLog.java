/*
 * Static helpers that send messages to android.util.Log under tags built by buildTag, with the
 * debug and warning helpers formatting through String.format. For example, buildTag("Uploader")
 * returns "TransportRuntime.Uploader".
 */
package app.transport.log;

import android.util.Log;

public final class TransportLog {

  public static void logDebugArgs(String tag, String str, Object...args) {
    Log.d(buildTag(tag), String.format(str, args));
  }

  public static void logDebug(String tag, String str, Object arg) {
    Log.d(buildTag(tag), String.format(str, arg));
  }

  /**
   * This helper does no formatting, so a % in str is logged as written.
   */
  public static void logInfo(String tag, String str) {
    Log.i(buildTag(tag), str);
  }

  public static void logWarning(String tag, String str, Object arg) {
    Log.w(buildTag(tag), String.format(str, arg));
  }

  public static void logError(String tag, String str, Throwable throwable) {
    Log.e(buildTag(tag), str, throwable);
  }

  public static String buildTag(String tag) {
    return "TransportRuntime." + tag;
  }

}
