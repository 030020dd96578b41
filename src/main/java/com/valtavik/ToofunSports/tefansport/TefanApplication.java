package com.valtavik.ToofunSports.tefansport;

import android.app.Application;
import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

public class TefanApplication extends Application {
    public static TefanApplication instance;
    public String tag = "TefanApplication";
    // APK 下载路径
    public static String apkDir;
    public static Context appContext;
    public SimpleCache cache;
    /**
     * Creates the directory on first use. apkDir is set only by initPaths, so this must not be
     * called before onCreate.
     */
    public static String getApkDir() {
        File apkFolder = new File(apkDir);
        if (!apkFolder.exists()) {
            apkFolder.mkdirs();
        }
        return apkDir;
    }

    public final void initPaths() {
        appContext = getApplicationContext();
        apkDir = getExternalFilesDir(null).getAbsolutePath() + File.separator + "apks";

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate, so appContext and apkDir are set before the cache is built.
        initPaths();
        instance = this;
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(1024*1024*100) ;
        if(cache==null){
            // A folder of its own: the cache deletes every file it does not know in its folder, and
            // the cache root also holds recordings and other caches.
            cache = new SimpleCache(new File(this.getCacheDir(), "media"), evictor, new StandaloneDatabaseProvider(this));
        }

    }
   public static Context getAppContext(){
        return appContext;
   }
}
