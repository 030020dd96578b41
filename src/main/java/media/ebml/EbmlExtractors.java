package media.ebml;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

/**
 * The extractors for EBML files: Matroska and WebM share one container, so one extractor reads both.
 */
public final class EbmlExtractors {

    public static Extractor[] createExtractors() {
        return new Extractor[] {new MatroskaExtractor()};
    }
}
