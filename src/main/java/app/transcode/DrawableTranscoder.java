/*
 * Turns a Drawable resource into bytes by checking the drawable's runtime type. A BitmapDrawable
 * has its bitmap wrapped in a pooled BitmapResource, which goes to the bitmap transcoder. A
 * GifDrawable goes to the GIF transcoder as the same resource object. Any other drawable yields
 * null, which the ResourceTranscoder contract allows.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class DrawableTranscoder implements ResourceTranscoder<Drawable, byte[]> {

	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
	public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

	public DrawableTranscoder(
			BitmapPool bitmapPool,
			ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
			ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Override
	public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
		final Drawable drawable = toTranscode.get();
		final Resource<byte[]> result;

		// if drawable is a normal bitmap use the bitmap transcoder
		if (drawable instanceof BitmapDrawable) {
			// BitmapResource.obtain ties the bitmap to bitmapPool, so recycling the wrapper
			// returns the bitmap to that pool.
			result = bitmapTranscoder.transcode(
					BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
					                      bitmapPool),
					options);
			// if drawable is a gif then use the gif transcoder
		} else if (drawable instanceof GifDrawable) {
			// No new resource is built here; the incoming one is passed on under the GIF type.
			result = gifTranscoder.transcode(castToGifDrawable(toTranscode), options);
		} else {
			// we do not know how to handle this type of drawable
			result = null;
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	public static Resource<GifDrawable> castToGifDrawable(Resource<Drawable> drawableResource) {
		// The cast goes through a wildcard because Java rejects a direct cast between the two
		// parameterized types. It is valid only after the instanceof GifDrawable check in
		// transcode.
		return (Resource<GifDrawable>) (Resource<?>) drawableResource;
	}
}
