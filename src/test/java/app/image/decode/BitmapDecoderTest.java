/*
 * Checks that BitmapDecoder sizes decoded bitmaps by the DownsampleStrategy in the options, using
 * a subclass that only forwards the source and the base class's header listener to ImageDecoder.
 * It also checks that Integer.MIN_VALUE for both sides leaves the image at full size. Test images
 * are built in memory as PNG bytes, so no files are involved.
 */
package app.image.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {

    /** Decodes with the listener the base class set up, as a subclass must. */
    static final class Decoder extends BitmapDecoder<Bitmap> {
        @Override
        public Resource<Bitmap> decodeBitmap(@NonNull ImageDecoder.Source source, int width, int height,
                @NonNull ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
            // The requested width and height are not used here; passing the base class's listener
            // on is what lets the target size take effect.
            return new BitmapResource<>(ImageDecoder.decodeBitmap(source, listener));
        }
    }

    private static ImageDecoder.Source png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty bitmap compressed to PNG; only its dimensions matter to the assertions.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return ImageDecoder.createSource(ByteBuffer.wrap(out.toByteArray()));
    }

    @Test
    public void decodesAtTheSizeTheDownsampleStrategyGives() throws IOException {
        Decoder decoder = new Decoder();
        Options fitCenter = new Options().set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);

        // FIT_CENTER fits 40x20 into a 10x10 box by the smaller factor, 10/40 = 0.25, giving 10x5.
        Resource<Bitmap> resource = decoder.decode(png(40, 20), 10, 10, fitCenter);
        assertEquals(10, resource.get().getWidth());
        assertEquals(5, resource.get().getHeight());
        assertSame(Bitmap.class, resource.getResourceClass());

        // Integer.MIN_VALUE for both sides asks for the original size, so nothing is downsampled.
        Bitmap original = decoder.decode(png(40, 20), Integer.MIN_VALUE, Integer.MIN_VALUE, fitCenter).get();
        assertEquals(40, original.getWidth());
        assertEquals(20, original.getHeight());
    }
}
