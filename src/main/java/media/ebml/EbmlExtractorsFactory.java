package media.ebml;

import android.net.Uri;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import i8.q;

import java.util.Map;

/**
 * The no-argument form returns EbmlExtractors.createExtractors(). The URI form passes this
 * factory, the URI and the response headers to q.a.
 */
public final class EbmlExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return EbmlExtractors.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return q.a(this, uri, responseHeaders);
    }
}
