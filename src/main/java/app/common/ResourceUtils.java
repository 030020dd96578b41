/*
 * Reads colors and drawables through ResourcesCompat with the context's theme, so theme attributes
 * in those resources resolve the same way on old and new API levels.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public class ResourceUtils{
    public static int getColor(Context context, int resId) {
        return ResourcesCompat.getColor(context.getResources(), resId, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme());
    }
}
