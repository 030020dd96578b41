/*
 * Reads one EBML-style variable-length integer from an ExtractorInput, whose byte length is the
 * position of the first set bit in its first byte. The state field records that the first byte has
 * been read, so if reading the rest throws, the next call resumes without rereading it. clearState
 * discards that progress.
 */
package media.ebml;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
    /**
     * Index i holds the marker bit for a length of i + 1 bytes.
     */
    public static final long[] LENGTH_MASKS = new long[]{128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] scratch = new byte[8];
    public int state, length;

    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeMask,
                           int maxLength) throws IOException {
        if (state == 0) {
            if (!input.readFully(scratch, 0, 1, allowEndOfInput)) return C.RESULT_END_OF_INPUT;
            // Example: first byte 0x1A has its first set bit at 0x10, so length is 4; a zero byte
            // has no set bit and throws below.
            length = getLengthFromMask(scratch[0] & 0xff);
            if (length == C.LENGTH_UNSET) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }
        // A too-long varint leaves its remaining bytes unread and resets state, so the next call
        // treats the following byte as a new first byte.
        if (length > maxLength) {
            state = 0;
            return C.RESULT_MAX_LENGTH_EXCEEDED;
        }
        if (length != 1) {
            input.readFully(scratch, 1, length - 1);
        }
        state = 0;
        return assembleValue(scratch, length, removeMask);
    }

    public void clearState() {
        state = 0;
        length = 0;
    }

    public int getLength() {
        return length;
    }

    public static int getLengthFromMask(int firstByte) {
        for (int i = 0; i < LENGTH_MASKS.length; i++) {
            if ((LENGTH_MASKS[i] & firstByte) != 0) {
                return i + 1;
            }
        }
        return C.LENGTH_UNSET;
    }

    public static long assembleValue(byte[] data, int length, boolean removeLengthMask) {
        long value = data[0] & 0xFF;
        if (removeLengthMask) {
            // With removal, bytes 0x42 0x86 give 0x02 and then 646; without it they give 0x4286 =
            // 17030.
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value <<= 8;
            value |= data[i] & 0xFF;
        }
        return value;
    }
}
