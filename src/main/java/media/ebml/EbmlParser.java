/*
 * A parser that gets an EbmlListener through init, takes input in read, and can be reset.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface EbmlParser {
    void init(EbmlListener output);
    boolean read(ExtractorInput input) throws IOException;
    void reset();
}
