package app.transcode;

import java.nio.ByteBuffer;

import gif.GifDrawable;
import util.ByteBufferUtil;
import options.Options;
import resource.Resource;
import bytes.BytesResource;

/**
 * Copies the drawable's buffer into a byte array without re-encoding; unlike BitmapEncoder, this
 * does not recycle the input resource.
 */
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
