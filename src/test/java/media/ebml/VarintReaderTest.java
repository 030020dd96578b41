/*
 * Checks VarintReader against an input that hands out one byte per read and can throw once at a
 * chosen position. The cases cover a read interrupted midway and then resumed, reading with and
 * without the length mask, a length over the allowed maximum, a zero first byte and an empty
 * input.
 */
package media.ebml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;

import java.io.IOException;

import org.junit.Test;

public class VarintReaderTest {

    /** Input over the bytes whose reads fail once when they reach failAt. */
    private static DefaultExtractorInput input(byte[] bytes, int failAt) {
        // Single-element arrays let the lambda keep its position and its one-time failure between
        // reads.
        int[] position = {0};
        boolean[] failed = {false};
        // Each read returns exactly one byte, or -1 once every byte has been used.
        return new DefaultExtractorInput((buffer, offset, length) -> {
            if (position[0] == bytes.length) {
                return -1;
            }
            if (position[0] == failAt && !failed[0]) {
                failed[0] = true;
                throw new IOException("interrupted");
            }
            buffer[offset] = bytes[position[0]++];
            return 1;
        }, 0, bytes.length);
    }

    @Test
    public void readsVarints() throws IOException {
        VarintReader reader = new VarintReader();
        byte[] bytes = {0x40, 0x05, (byte) 0x81, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        DefaultExtractorInput in = input(bytes, 1);
        // The second byte of the first varint fails once; the retry resumes with it.
        try {
            reader.readVarint(in, false, true, 8);
            fail();
        } catch (IOException expected) {
        }
        // The first call took 0x40 and then failed on the next byte. The retry resumes with 0x05
        // and gives 5, so the reader must keep the partly read varint across the exception.
        assertEquals(5, reader.readVarint(in, false, true, 8));
        // With the mask kept, 0x81 comes back whole.
        assertEquals(0x81, reader.readVarint(in, false, false, 8));
        // 0x01 announces 8 bytes, past a maximum of 4.
        assertEquals(-2, reader.readVarint(in, false, true, 4));
        // A zero first byte sets no length bit, which is reported as -1.
        assertEquals(-1, VarintReader.getLengthFromMask(0));

        VarintReader atEnd = new VarintReader();
        // failAt -1 is never reached, so this input never throws. An empty input with the second
        // argument true yields -1.
        assertEquals(-1, atEnd.readVarint(input(new byte[0], -1), true, true, 8));
    }
}
