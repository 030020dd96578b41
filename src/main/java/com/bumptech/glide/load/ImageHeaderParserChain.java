/*
 * Finds an image's type or orientation by asking a list of ImageHeaderParser instances in order
 * and keeping the first answer that is not the unknown value. Each public entry point takes one
 * kind of source: a stream, a ByteBuffer or a ParcelFileDescriptorRewinder. It wraps that source
 * in a TypeReader or OrientationReader that runs one parser and then puts the source back at its
 * start. getFirstType and getFirstOrientation do the looping, so every parser sees the same
 * leading bytes no matter how far the one before it read.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ImageHeaderParserChain {

    /**
     * Runs one parser and must leave the source at the position it started from, so the next
     * parser in the loop reads the same bytes.
     */
    public interface TypeReader {
        ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Orientation counterpart of TypeReader, with the same duty to rewind.
     */
    public interface OrientationReader {
        int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A null stream gives UNKNOWN_ORIENTATION without asking any parser.
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        // Every parser must start reading at the same byte, which needs mark/reset, so a stream
        // without mark support is wrapped in RecyclableBufferedInputStream first.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // An effectively final copy, so the anonymous reader can capture the stream after it may
        // have been replaced by the buffered wrapper.
        final InputStream inputStream = is;
        // By the InputStream contract, reset may fail if a parser reads past this limit.
        is.mark(5242880);
        return getFirstOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    // Reset runs in finally, so even a parser that throws leaves the stream at the
                    // mark; the exception still propagates and ends the loop.
                    inputStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first orientation other than UNKNOWN_ORIENTATION. With parsers A, B and C, where
     * A gives UNKNOWN_ORIENTATION and B gives 6, the result is 6 and C never runs. An empty list,
     * or one where every parser gives UNKNOWN_ORIENTATION, yields UNKNOWN_ORIENTATION.
     */
    public static int getFirstOrientation(List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = reader.getOrientationAndRewind(parsers.get(i));
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Works like getOrientation(List, InputStream, ArrayPool), with UNKNOWN as the "nothing found"
     * value.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final InputStream inputStream = is;
        is.mark(5242880);
        return getFirstType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    // Unlike the orientation path, type detection passes no ArrayPool to the
                    // parser.
                    return parser.getType(inputStream);
                } finally {
                    inputStream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer imageBuffer) throws IOException {
        // A null buffer gives UNKNOWN without asking any parser; no mark is needed because the
        // buffer itself is rewound between parsers.
        if (imageBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getFirstType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(imageBuffer);
                } finally {
                    // Rewinding lets the next parser read from the start as well.
                    ByteBufferUtil.rewind(imageBuffer);
                }
            }
        });
    }

    /**
     * Same first-hit loop as getFirstOrientation, with ImageType.UNKNOWN as the value that moves
     * on to the next parser and as the result for an empty list.
     */
    public static ImageHeaderParser.ImageType getFirstType(List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = reader.getTypeAndRewind(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return getFirstOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                // Each parser gets its own stream on the descriptor. The stream is closed after
                // each attempt, and rewinder.rewindAndGet() runs again on both the normal and the
                // exception path.
                InputStream is = null;
                // Declared outside the try so the value read there can be returned after the
                // stream is closed.
                int orientation;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = parser.getOrientation(is, byteArrayPool);
                } catch (Throwable t) {
                    if (is != null) {
                        try {
                            // Close errors here are swallowed, so the parser's own exception is
                            // the one that reaches the caller.
                            is.close();
                        } catch (IOException unused) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw t;
                }
                try {
                    is.close();
                } catch (IOException unused) {
                }
                // Rewinding after the close leaves the descriptor at its start for the next parser
                // or for the rewinder's next user.
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * Same per-parser stream handling as getOrientation(List, ParcelFileDescriptorRewinder,
     * ArrayPool), returning the first type other than UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return getFirstType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                ImageHeaderParser.ImageType imageType;
                // As in the orientation variant, a failure closes the stream, rewinds the
                // descriptor and rethrows; a success closes and rewinds before returning.
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    imageType = parser.getType(is);
                } catch (Throwable t) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException unused) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw t;
                }
                try {
                    is.close();
                } catch (IOException unused) {
                }
                rewinder.rewindAndGet();
                return imageType;
            }
        });
    }
}
