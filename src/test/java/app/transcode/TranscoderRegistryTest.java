/*
 * Covers TranscoderRegistry lookups and DrawableTranscoder, which turns a drawable resource into
 * bytes according to its kind. A transcoder registered for Drawable also serves a subclass, and
 * identical classes get the unit transcoder. For an unregistered pair, get throws and
 * getTranscodeClasses returns an empty result. A bitmap drawable goes through the bitmap encoder,
 * a GifDrawable comes back as its source bytes, and any other drawable gives null. Every case
 * shares one bitmap pool.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranscoderRegistryTest {

    /**
     * The GifDrawable's source data; the transcoder must return it byte for byte.
     */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    @Test
    public void registryFindsTheTranscoderForAPairOrSaysNone() {
        // A pool limit of 1 << 20 = 1048576 bytes, ample for the 4x4 and 1x1 bitmaps here.
        LruBitmapPool pool = new LruBitmapPool(1 << 20);
        DrawableTranscoder drawables = new DrawableTranscoder(pool, new BitmapEncoder(), new GifDrawableTranscoder());
        TranscoderRegistry registry = new TranscoderRegistry();
        registry.register(Drawable.class, byte[].class, drawables);

        // BitmapDrawable is found through its superclass Drawable, under which the transcoder was
        // registered.
        assertSame(drawables, registry.get(BitmapDrawable.class, byte[].class));
        assertSame(UnitTranscoder.get(), registry.get(Bitmap.class, Bitmap.class));
        assertThrows(IllegalArgumentException.class, () -> registry.get(Bitmap.class, byte[].class));
        assertTrue(registry.getTranscodeClasses(Bitmap.class, byte[].class).isEmpty());
    }

    @Test
    public void drawablesAreRoutedToTheirEncoder() {
        Context context = RuntimeEnvironment.getApplication();
        LruBitmapPool pool = new LruBitmapPool(1 << 20);
        DrawableTranscoder transcoder = new DrawableTranscoder(
                pool, new BitmapEncoder(Bitmap.CompressFormat.PNG, 100), new GifDrawableTranscoder());
        Options options = new Options();

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        byte[] png = transcoder.transcode(
                new SimpleResource<>(new BitmapDrawable(context.getResources(), bitmap)), options).get();
        // A PNG signature starts with 0x89 followed by 'P', showing the encoder used the PNG
        // format it was given.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        // The encoder recycles the bitmap resource it was given, which returns the bitmap to the pool.
        assertSame(bitmap, pool.get(4, 4, Bitmap.Config.ARGB_8888));

        // Reading the array gives the GifDrawable's decoder its data, which the transcoder is
        // expected to return unchanged.
        StandardGifDecoder gifDecoder = new StandardGifDecoder(new GifBitmapProvider(pool, new LruArrayPool()));
        gifDecoder.read(GIF);
        // The 1, 1 arguments are the target frame width and height, matching the 1x1 first frame.
        Resource<Drawable> gif = new SimpleResource<>(new GifDrawable(context, gifDecoder,
                UnitTransformation.<Bitmap>get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertArrayEquals(GIF, transcoder.transcode(gif, options).get());

        // A ColorDrawable is neither a bitmap nor a GIF drawable, so transcode returns null
        // instead of a resource.
        assertNull(transcoder.transcode(new SimpleResource<>(new ColorDrawable()), options));
    }
}
