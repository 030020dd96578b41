package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import s1.h_2;

/**
 * Both lookups pass the context's own theme with its resources, so the result depends on which
 * context is passed.
 */
public class ResourceUtils{
    public static int getColor(Context context, int resId) {
        return h_2.d(context.getResources(), resId, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int resId) {
        return h_2.f(context.getResources(), resId, context.getTheme());
    }
}
