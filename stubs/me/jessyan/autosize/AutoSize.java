package me.jessyan.autosize;

import android.app.Activity;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Stand-in for AndroidAutoSize's AutoSize (not served by any registry here): converts the density
 * of an activity and of its application, as AutoSizeCompat does for one Resources.
 */
public class AutoSize {

    public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
        AutoSizeCompat.convert(activity.getResources().getDisplayMetrics(), customAdapt);
        AutoSizeCompat.convert(activity.getApplication().getResources().getDisplayMetrics(), customAdapt);
    }
}
