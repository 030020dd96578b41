package media.ebml;

import extractor.ExtractorInput;

import java.io.IOException;

/**
 * Call init with a listener before read. Use reset to clear parse state between inputs.
 */
public interface EbmlParser {
    void init(EbmlListener output);
    boolean read(ExtractorInput input) throws IOException;
    void reset();
}
