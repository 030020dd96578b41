/*
 * Builds application information table sections byte by byte and checks which entries
 * AppInfoMetadataDecoder turns into AppInfoTable metadata. The builders nest like the section
 * layout: descriptors go into an application entry, entries into the section's application loop,
 * and decode wraps the bytes in a MetadataInputBuffer for the decoder. An entry with a protocol 3
 * transport and a path is kept, with its URL formed as base plus path. An entry with protocol 1,
 * one without a path, one without a transport, and a section with a table id other than 0x74
 * produce no output.
 */
package app.metadata.dvb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoMetadataDecoderTest {

    /** A transport protocol descriptor (tag 0x02) with one base URL. */
    private static byte[] transport(int protocolId, String base) {
        byte[] url = base.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x02);
        out.write(5 + url.length);
        // Protocol id big-endian over two bytes; write(int) keeps only the low eight bits of each
        // value.
        out.write(protocolId >> 8);
        out.write(protocolId);
        out.write(0x01); // label
        out.write(url.length);
        out.write(url, 0, url.length);
        out.write(0); // no URL extensions
        return out.toByteArray();
    }

    /** A simple application location descriptor (tag 0x15) holding the initial path. */
    private static byte[] path(String path) {
        byte[] bytes = path.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x15);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    private static byte[] app(int controlCode, byte[]... descriptors) {
        ByteArrayOutputStream loop = new ByteArrayOutputStream();
        for (byte[] d : descriptors) {
            loop.write(d, 0, d.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[6], 0, 6); // organisation and application id
        out.write(controlCode);
        // The loop length is split over two bytes: its upper bits share a byte with 0xF0, and the
        // low eight bits follow.
        out.write(0xF0 | (loop.size() >> 8));
        out.write(loop.size());
        out.write(loop.toByteArray(), 0, loop.size());
        return out.toByteArray();
    }

    private static Metadata decode(int tableId, byte[]... apps) {
        ByteArrayOutputStream loop = new ByteArrayOutputStream();
        for (byte[] a : apps) {
            loop.write(a, 0, a.length);
        }
        // Counts everything after the length field: nine fixed bytes (the seven written below plus
        // the two loop-length bytes), the application loop and the four trailing bytes.
        int sectionLength = 9 + loop.size() + 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tableId);
        out.write(0xF0 | (sectionLength >> 8));
        out.write(sectionLength);
        out.write(new byte[] {0x00, 0x10, (byte) 0xC1, 0, 0, (byte) 0xF0, 0}, 0, 7); // no common descriptors
        out.write(0xF0 | (loop.size() >> 8));
        out.write(loop.size());
        out.write(loop.toByteArray(), 0, loop.size());
        out.write(new byte[4], 0, 4); // CRC, not checked
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.data = ByteBuffer.wrap(out.toByteArray());
        return new AppInfoMetadataDecoder().decode(input);
    }

    @Test
    public void keepsApplicationsWithHttpBaseAndPath() {
        // Only the first entry should give output; the second has protocol 1 and the third has no
        // path.
        Metadata metadata = decode(0x74,
                app(1, transport(3, "http://tv/"), path("app/index.html")),
                app(2, transport(1, "dvb://carousel/"), path("other.html")),
                app(2, transport(3, "http://no-path/")));

        assertEquals(1, metadata.length());
        AppInfoTable table = (AppInfoTable) metadata.get(0);
        assertEquals(1, table.controlCode);
        assertEquals("http://tv/app/index.html", table.url);

        // With no transport descriptor there is no base URL, and with no usable entry the decoder
        // returns null rather than empty metadata.
        assertNull(decode(0x74, app(2, path("only-path.html"))));
        // The same entry that decodes above, but under table id 0x42, gives null.
        assertNull(decode(0x42, app(1, transport(3, "http://tv/"), path("a.html"))));
    }
}
