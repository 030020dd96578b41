package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for JPush's JCommonService: JPush's Android SDK is not served by any registry here and
 * its push server can't be had. A plain service that starts, binds to nothing and delivers no push.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
