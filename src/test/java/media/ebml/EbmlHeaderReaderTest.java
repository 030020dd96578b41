/*
 * Checks EbmlHeaderReader on small built inputs, and checks what EbmlExtractorsFactory hands out.
 * file() builds an EBML header, optionally behind filler bytes, and input() wraps it as an
 * ExtractorInput of known length. The reader must find the header and accept it only when its
 * children end exactly at the declared size.
 */
package media.ebml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.upstream.DataReader;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EbmlHeaderReaderTest {

    private static ExtractorInput input(byte[] bytes) {
        // ByteArrayInputStream.read has the same shape as DataReader's method, so a method
        // reference serves as the reader.
        DataReader reader = new ByteArrayInputStream(bytes)::read;
        return new DefaultExtractorInput(reader, 0, bytes.length);
    }

    /** Junk, then an EBML header of the given size holding one EBMLVersion child of 4 bytes. */
    private static byte[] file(int junk, int headerSize) {
        byte[] header = {0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) (0x80 | headerSize),
                0x42, (byte) 0x86, (byte) 0x81, 0x01, 0x18, 0x53, (byte) 0x80, 0x67};
        byte[] bytes = new byte[junk + header.length];
        // Filler bytes go in front of the header.
        Arrays.fill(bytes, 0, junk, (byte) 0x7F);
        System.arraycopy(header, 0, bytes, junk, header.length);
        return bytes;
    }

    @Test
    public void findsHeaderWhoseChildrenEndAtItsSize() throws Exception {
        // The header is found at the start and after 1000 filler bytes but not after 1100, so the
        // search for it stops somewhere between the two. With a declared size of 3, the 4-byte
        // child overruns the header, and it is rejected.
        assertTrue(new EbmlHeaderReader().readEbmlHeader(input(file(0, 4))));
        assertTrue(new EbmlHeaderReader().readEbmlHeader(input(file(1000, 4))));
        assertFalse(new EbmlHeaderReader().readEbmlHeader(input(file(1100, 4))));
        assertFalse(new EbmlHeaderReader().readEbmlHeader(input(file(0, 3))));
    }

    @Test
    public void factoryHandsOutMatroskaExtractors() throws Exception {
        EbmlExtractorsFactory factory = new EbmlExtractorsFactory();
        // The variant that takes a URI returns exactly one extractor, a MatroskaExtractor.
        Extractor[] extractors = factory.createExtractors(Uri.parse("file:///v.webm"), Collections.emptyMap());
        assertEquals(1, extractors.length);
        assertTrue(extractors[0] instanceof MatroskaExtractor);
        // The no-argument variant's extractor recognises the same built header.
        assertTrue(factory.createExtractors()[0].sniff(input(file(0, 4))));
    }
}
