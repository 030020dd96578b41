/*
 * Callbacks an EBML parser makes as it meets elements: id classification, the start and end of
 * master elements with their content position and size, and typed leaf values. Binary content is
 * passed with the input it is read from.
 */
package media.ebml;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface EbmlListener {
    int getElementType(int id);
    boolean isLevel1Element(int id);
    void startMasterElement(int id, long contentPosition, long contentSize) throws ParserException;
    void endMasterElement(int id) throws ParserException;
    void integerElement(int id, long value) throws ParserException;
    void floatElement(int id, double value) throws ParserException;
    void stringElement(int id, String value) throws ParserException;
    void binaryElement(int id, int contentSize, ExtractorInput input) throws IOException;
}
