/*
 * Returns the GIF's bytes as held in the GifDrawable's buffer, without re-encoding any frames.
 * Unlike BitmapEncoder, it leaves the input resource unrecycled.
 */
package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class GifDrawableTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    public GifDrawableTranscoder() {
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        byte[] bytes = ByteBufferUtil.toBytes(byteBuffer);
        return new BytesResource(bytes);
    }
}
