/*
 * Verifies that StreamKeyFilteringSource passes the URI and stream to the parser it wraps and then
 * narrows the parsed playlist to its stream keys through StreamKeyApplier. With an empty key list,
 * the parser's own object comes back unchanged.
 */
package app.media.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamKeyFilteringSourceTest {

    /** A parsed playlist that remembers the stream keys it was narrowed to. */
    static final class Playlist implements StreamKeyApplier<Playlist> {
        final String body;
        final List<StreamKey> keys;

        Playlist(String body, List<StreamKey> keys) {
            this.body = body;
            this.keys = keys;
        }

        @Override
        public Playlist applyStreamKeys(List<StreamKey> streamKeys) {
            // Returns a new object rather than changing this one, so the test can tell the
            // parser's result from the narrowed one.
            return new Playlist(body, streamKeys);
        }
    }

    @Test
    public void parsesThroughTheWrappedParserAndAppliesKeys() throws Exception {
        Uri uri = Uri.parse("https://media.test/list.m3u8");
        List<StreamKey> keys = Arrays.asList(new StreamKey(0, 1), new StreamKey(0, 3));
        // A one-slot array lets the lambda hand out the object it built for the identity check at
        // the end.
        Playlist[] parsed = new Playlist[1];
        StreamKeyFilteringSource<Playlist> source = new StreamKeyFilteringSource<>((u, in) -> {
            assertSame(uri, u);
            // Keys start as null, so any keys on the result must have come from applyStreamKeys.
            return parsed[0] = new Playlist(new String(in.readAllBytes()), null);
        }, keys);

        Playlist result = source.parse(uri, new ByteArrayInputStream("#EXTM3U".getBytes()));
        assertEquals("#EXTM3U", result.body);
        assertEquals(keys, result.keys);

        // Reuses the same upstream parser, so parsed[0] is overwritten by this second parse before
        // the assertSame.
        Playlist unfiltered = new StreamKeyFilteringSource<>(source.upstreamParser, Collections.emptyList())
                .parse(uri, new ByteArrayInputStream("#EXTM3U".getBytes()));
        assertSame(parsed[0], unfiltered);
    }
}
