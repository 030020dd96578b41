/*
 * Pass-through Glide Transformation shared as a single instance. transform returns the input
 * resource for any output size, and updateDiskCacheKey writes nothing, so the transformation
 * leaves cache keys unchanged.
 */
package app.image.decode;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * Returns the given resource unchanged.
 *
 * @param <T> The type of resource.
 */
public final class NoTransformation<T> implements Transformation<T> {
	public static final Transformation<?> instance = new NoTransformation<>();

	public static <T> NoTransformation<T> get() {
		// A single untyped instance can serve every T because the class holds no state that
		// depends on T.
		return (NoTransformation<T>) instance;
	}

	@Override
	public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
		return resource;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Do nothing.
	}
}
