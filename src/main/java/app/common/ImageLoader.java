/*
 * Loads a path into an ImageView with Glide. The resId placeholder shows until the image arrives.
 * Source and transformed data are cached on disk, the memory cache stays on, and the request runs
 * at high priority.
 */
package app.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(Context context, String path, ImageView imageView, int resId) {
        RequestOptions request = new RequestOptions();
        request.skipMemoryCache(false);
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.priority(Priority.HIGH);
        request.placeholder(resId);
        com.bumptech.glide.Glide.with(context).load(path).apply(request).into(imageView);
    }
}
