package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat (not served by any registry here): converts the
 * density of one Resources so that the design size in dp fills the screen along the chosen side.
 */
public class AutoSizeCompat {

    public static void autoConvertDensityOfCustomAdapt(Resources resources, CustomAdapt customAdapt) {
        convert(resources.getDisplayMetrics(), customAdapt);
    }

    static void convert(DisplayMetrics metrics, CustomAdapt customAdapt) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenSize = customAdapt.isBaseOnWidth() ? config.getScreenWidth() : config.getScreenHeight();
        float sizeInDp = customAdapt.getSizeInDp();
        if (screenSize <= 0 || sizeInDp <= 0) {
            return;
        }
        float density = screenSize / sizeInDp;
        // Text keeps the user's font scale on top of the new density.
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
