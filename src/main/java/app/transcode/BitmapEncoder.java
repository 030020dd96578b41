/*
 * Compresses a Glide Bitmap resource into a byte-array resource, using the given format and
 * quality, or JPEG at quality 100 by default. The bitmap is compressed into an in-memory stream.
 * The input resource is recycled right after compressing, so the caller must not use it
 * afterwards.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapEncoder implements ResourceTranscoder<Bitmap, byte[]> {
	public final Bitmap.CompressFormat format;
	public final int quality;

	public BitmapEncoder() {
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
		this.format = format;
		this.quality = quality;
	}
	@Override
	public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		toTranscode.get().compress(format, quality, os);
		toTranscode.recycle();
		return new BytesResource(os.toByteArray());
	}
}
