/*
 * Decodes a DVB application information table section into Metadata holding one AppInfoTable per
 * application that has both a base URL and an initial path. decode checks the table id and hands
 * the buffer to parseAppInfoMetadata, which reads the header and then walks each application's
 * descriptor loop.
 */
package app.metadata.dvb;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes application information table sections into {@link Metadata}.
 */
public final class AppInfoMetadataDecoder extends SimpleMetadataDecoder {

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // get() moves past the table id, but the reader is built over the backing array from index
    // zero, so parsing begins at that byte again.
    if (buffer.get() == AppInfoTableDecoder.APPLICATION_INFORMATION_TABLE_ID) {
      return parseAppInfoMetadata(new ParsableBitArray(buffer.array(), buffer.limit()));
    }
    return null;
  }

  public static Metadata parseAppInfoMetadata(ParsableBitArray reader) {
    reader.skipBits(12);
    // The skipped 12 bits cover the table id and four flag bits. The reader then sits at byte 3,
    // so a length of 100 puts endOfSection at byte 99.
    int sectionLength = reader.readBits(12);
    // the last 4 bytes of the section are not parsed
    int endOfSection = reader.getBytePosition() + sectionLength - 4;
    // Skips 44 bits of header fields to reach the 12-bit common descriptors length, and those
    // descriptors are then skipped whole.
    reader.skipBits(44);
    reader.skipBytes(reader.readBits(12));
    // The 16 skipped bits hold the application loop length, and the loop below is bounded by
    // endOfSection instead.
    reader.skipBits(16);
    List<AppInfoTable> appInfoTables = new ArrayList<>();
    while (reader.getBytePosition() < endOfSection) {
      reader.skipBits(48);
      int appControlCode = reader.readBits(8);
      reader.skipBits(4);
      int appDescriptorsLoopLength = reader.readBits(12);
      int endOfAppDescriptorsLoop = reader.getBytePosition() + appDescriptorsLoopLength;

      // Parse relevant descriptors and ignore the rest.
      String initialPath = null;
      String baseUrl = null;
      while (reader.getBytePosition() < endOfAppDescriptorsLoop) {
        int descriptorTag = reader.readBits(8);
        int descriptorLength = reader.readBits(8);
        int endOfDescriptor = reader.getBytePosition() + descriptorLength;
        if (descriptorTag == 0x02) { // base URLs are read only for protocol id 0x03
          int protocolId = reader.readBits(16);
          reader.skipBits(8);
          if (protocolId == 0x03) {
            while (reader.getBytePosition() < endOfDescriptor) {
              String urlBase = reader.readBytesAsString(reader.readBits(8), Charsets.US_ASCII);
              int urlExtensionCount = reader.readBits(8);
              for (int i = 0; i < urlExtensionCount; i++) {
                int urlExtensionLength = reader.readBits(8);
                reader.skipBytes(urlExtensionLength);
              }
              // The last base URL will be used if multiple exists.
              baseUrl = urlBase;
            }
          }
        } else if (descriptorTag == 0x15) { // descriptor payload is the initial path
          initialPath = reader.readBytesAsString(descriptorLength, Charsets.US_ASCII);
        }
        // Jumping to the descriptor end keeps the reader aligned whatever was read, so unknown
        // tags and unread URL bytes are passed over.
        reader.setPosition(endOfDescriptor * 8);
      }
      reader.setPosition(endOfAppDescriptorsLoop * 8);
      if (baseUrl != null && initialPath != null) {
        appInfoTables.add(new AppInfoTable(appControlCode, baseUrl + initialPath));
      }
    }
    return !appInfoTables.isEmpty() ? new Metadata(appInfoTables) : null;
  }

}
