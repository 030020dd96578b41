package media.ebml;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * The no-argument form returns EbmlExtractors.createExtractors(). The URI form passes this
 * factory, the URI and the response headers to the default createExtractors(Uri, Map) of
 * ExtractorsFactory.
 */
public final class EbmlExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return EbmlExtractors.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }
}
