package app.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import r5.j_2;

public class ImageLoader {
    /**
     * Loads path into imageView through Glide at high priority. resId is passed to the request
     * options.
     */
    public static void loadImage(Context context, String path, ImageView imageView, int resId) {
        h6.a_2<h6.d_2> request = new h6.d_2();
        request.a0(false);
        request.e(j_2.a);
        request.S(Priority.HIGH);
        request.R(resId);
        com.bumptech.glide.Glide.t(context).p(path).a(request).s0(imageView);
    }
}
