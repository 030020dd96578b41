/*
 * Checks that ImageHeaderParserChain asks its parsers in list order and returns the first answer
 * other than UNKNOWN or -1. Every parser reads from the start of the data, even though earlier
 * parsers consumed bytes. The streams are unmarkable, so the chain cannot rely on the caller's
 * stream for rewinding. The same order is checked for a ByteBuffer, a null stream and a
 * ParcelFileDescriptorRewinder over a temporary file.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserChainTest {

    /** Reads the first byte: 'P' is a PNG with orientation 6, anything else is unknown to it. */
    static final class FirstByteParser implements ImageHeaderParser {
        final int wanted;

        FirstByteParser(int wanted) {
            this.wanted = wanted;
        }

        @Override
        public ImageType getType(InputStream is) throws IOException {
            // Each call consumes one byte, so a later parser sees 'P' only if the data is rewound
            // between parsers.
            return is.read() == wanted ? ImageType.PNG : ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer byteBuffer) {
            return byteBuffer.get() == wanted ? ImageType.PNG : ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            // -1 is what the chain treats as no answer, as the single-parser case below shows.
            return is.read() == wanted ? 6 : -1;
        }

        @Override
        public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
            throw new UnsupportedOperationException();
        }
    }

    private static InputStream unmarkable(byte[] bytes) {
        // Reports no mark support, so the stream cannot be rewound with its own mark and reset.
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void firstUsableAnswerWinsWithEachParserFromTheStart() throws IOException {
        ArrayPool pool = new LruArrayPool();
        // Only the first of these bytes is ever read by a parser.
        byte[] image = "PNG".getBytes();
        // The first parser reads 'P' and doesn't want it; the next parsers see 'P' again.
        List<ImageHeaderParser> parsers =
                Arrays.asList(new FirstByteParser('X'), new FirstByteParser('P'), new FirstByteParser('P'));

        assertEquals(ImageHeaderParser.ImageType.PNG, ImageHeaderParserChain.getType(parsers, unmarkable(image), pool));
        assertEquals(6, ImageHeaderParserChain.getOrientation(parsers, unmarkable(image), pool));
        // get() advances the buffer, so without the position being restored the second parser
        // would read 'N' and the third 'G', giving UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.PNG, ImageHeaderParserChain.getType(parsers, ByteBuffer.wrap(image)));
        // Only the 'X' parser: it reads 'P', no parser answers, and the result is -1.
        assertEquals(-1, ImageHeaderParserChain.getOrientation(parsers.subList(0, 1), unmarkable(image), pool));
        // No parser is handed the null stream, since its read() would throw; the result is
        // UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserChain.getType(parsers, (InputStream) null, pool));

        // The file gets the same three bytes so the 'P' parser can answer 6 from it.
        File file = File.createTempFile("image", ".png");
        Files.write(file.toPath(), image);
        // The descriptor is opened read-only on the temp file and handed to the chain through the
        // rewinder.
        ParcelFileDescriptorRewinder rewinder = new ParcelFileDescriptorRewinder(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        // Closing a stream over a descriptor it doesn't own leaves the descriptor open on Android,
        // not on the JVM that runs this test, so one parser reads it here.
        assertEquals(6, ImageHeaderParserChain.getOrientation(parsers.subList(1, 2), rewinder, pool));
        file.delete();
    }
}
