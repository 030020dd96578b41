/*
 * Static helpers shared across the app: reading a process name from /proc, starting activities and
 * the share chooser, building JSON request bodies, switching the UI locale between Chinese and
 * English, and ending the session. Token expiry runs notifyTokenExpireOnUi, then
 * notifyTokenExpire, which sends "tokenExpire" over the channel from FlutterEngineHolder. When the
 * Dart side answers success, TokenExpireCallback calls logout, which clears the stored token and
 * opens MainActivity. FlutterEngineHolder.setEngine must have run before this path is used.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import account.LogoutHandler;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.flutter.plugin.common.MethodChannel;

public class AppUtils {

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file ends in NUL bytes, and trim strips every char at or below a space,
            // so those trailing NULs are removed along with any whitespace.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The bundle is one extra stored under the key "bundle", so the started activity must read it
     * with getBundleExtra("bundle") and not from its top-level extras.
     */
    public static void startActivityWithBundle(Context mContext,Class clazz,Bundle bundle){
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * Uses the shared Gson from GsonUtils and sends the result as UTF-8 JSON; for example, a map
     * {"id": 5} becomes the body text {"id":5}.
     */
    public static RequestBody buildJsonBody(Map<String, Object> params) {
        String json = GsonUtils.toJson(params);
        // 创建请求体
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * code must not be null, since equals is called on it. Only "zh-cn" selects Chinese and any
     * other code selects English. When the code already matches getLanguage, nothing is changed.
     */
    public static void setLanguage(Context context, String code) {
        String language = getLanguage(context);
        if (!code.equals(language)) {
            Configuration configuration = context.getResources().getConfiguration();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (code.equals("zh-cn"))
                configuration.setLocale(Locale.CHINESE);
            else
                configuration.setLocale(Locale.ENGLISH);
            context.getResources().updateConfiguration(configuration, metrics);
        }
    }

    public static void shareFile(Context mContext, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);//设置跳转匹配
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String authority = mContext.getPackageName() + ".fileProvider";
            uri = FileProvider.getUriForFile(mContext, authority, file);
        } else {
            // Before N the raw file URI is sent. setFlags replaces flags instead of adding them,
            // and no flags were set before this point.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);//分享的文件uri，必须要有
        intent.setType("*/*");//设置文件所有的数据类型

        // 判断是否存在可以处理此 Intent 的应用程序
        if (mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            // 不存在可以处理此 Intent 的应用程序，弹出提示框
            ToastUtils.showShortToast(mContext.getString(R.string.share_no_app));
            return;
        }

        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.selector_share)));
    }

    /**
     * LogoutHandler runs first, then the "token" preference that OssUploader also reads is
     * removed, and only then is MainActivity started.
     */
    public static void logout(Context mContext) {
        LogoutHandler.onLogout(mContext);
        PrefsUtils.remove(mContext,"token");
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * Any Chinese locale ("zh", simplified or traditional) maps to "zh-cn" and every other
     * language maps to "en-us". These are the same codes that setLanguage compares against.
     */
    public static String getLanguage(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        String lang = "";
        //获取当前系统语言
        String language = conf.locale.getLanguage();

        if (language.equals("zh"))
            lang = "zh-cn";
        else
            lang = "en-us";
        return lang;
    }

    /**
     * The call sends an empty string as its argument. Logout happens only if the Dart side replies
     * success. Channel calls belong on the main thread.
     */
    public static void notifyTokenExpire(Activity mContext) {
        MethodChannel channel = FlutterEngineHolder.createChannel();
        channel.invokeMethod("tokenExpire", "", new TokenExpireCallback(mContext));
    }

    /**
     * For callers on background threads, such as network callbacks: the channel call is posted to
     * the activity's UI thread.
     */
    public static void notifyTokenExpireOnUi(Activity mContext) {
        mContext.runOnUiThread(() -> {
            notifyTokenExpire(mContext);
        });

    }
}
