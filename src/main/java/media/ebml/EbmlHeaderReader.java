/*
 * Checks whether input begins with an EBML header using only peeks. It scans up to 1024 bytes, or
 * the whole input if shorter, for the four-byte EBML id, reads the header size, then steps over
 * each child element by its id and length. The position field counts bytes peeked in the current
 * check, and readVarint adds to it. The check succeeds only when the children end exactly at the
 * declared size.
 */
package media.ebml;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class EbmlHeaderReader {
    public final ParsableByteArray scratch = new ParsableByteArray(8);
    public int position;

    public final long readVarint(ExtractorInput input) throws IOException {
        input.peekFully(scratch.getData(), 0, 1);
        int value = scratch.getData()[0]&0xff;
        // A zero first byte has no length marker, and Long.MIN_VALUE reports that to callers.
        if (value == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 0x80;
        int length = 0;
        // Counts the zero bits before the marker bit: for first bytes 0x42 0x86 the mask stops at
        // 0x40, length is 1 and value becomes 0x02, then 0x0286 = 646.
        while ( (value&mask)==0 ) {
            mask >>= 1;
            length++;
        }
        value = value & ~mask;

        input.peekFully(scratch.getData(), 1, length);
        for (int i = 0; i < length; i++) {
            value = (value<<8) + (scratch.getData()[1+i]&0xff);
        }

        position += 1 + length;

        return value;
    }

    public boolean readEbmlHeader(ExtractorInput input) throws IOException {
        long inputLength = input.getLength();
        long LIMIT = 1024;

        // With an unknown or larger length the search stops at 1024 bytes; a 300-byte input stops
        // at 300.
        int maxLengthToSearch = (int)((inputLength != C.LENGTH_UNSET && inputLength <= LIMIT)
                ? inputLength : LIMIT);

        // Check for EBML id
        input.peekFully(scratch.getData(), 0, 4);
        long varint = scratch.readUnsignedInt();
        long EBML_ID = 440786851;
        position = 4;
        while (varint != EBML_ID) {
            position++;
            if (position == maxLengthToSearch)
                return false;
            input.peekFully(scratch.getData(), 0, 1);

            // Slides the four-byte window on by one byte, keeping only the low 32 bits.
            varint = (varint << 8) & 0xffffff00L;
            varint = varint | (scratch.getData()[0] & 0xff);
        }

        long size = readVarint(input);
        long start = position;

        if (size == Long.MIN_VALUE) {
            return false;
        }
        // A header whose content reaches or passes the known end of input is rejected.
        if (inputLength != C.LENGTH_UNSET && start + size >= inputLength) {
            return false;
        }

        while (position < start + size) {
            long id = readVarint(input);
            if (id == Long.MIN_VALUE) {
                return false;
            }

            long len = readVarint(input);

            if (len < 0 || len > Integer.MAX_VALUE) {
                return false;
            }

            if (len != 0) {
                input.advancePeekPosition((int) len);
                position += len;
            }
        }

        // Overshooting the declared size by a child's length fails here.
        return position == start + size;
    }
}
