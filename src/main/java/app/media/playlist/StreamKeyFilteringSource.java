/*
 * Wraps another parser so that a parsed result is narrowed by a list of stream keys. Parsing is
 * delegated unchanged. Only when keys are present is the result's applyStreamKeys called, and its
 * return value replaces the parsed object.
 */
package app.media.playlist;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StreamKeyFilteringSource<T extends StreamKeyApplier<T>> implements ParsingLoadable.Parser<T> {

  public final @NonNull ParsingLoadable.Parser<? extends T> upstreamParser;
  public final  @Nullable List<StreamKey> streamKeys;

  public StreamKeyFilteringSource(@NonNull ParsingLoadable.Parser<? extends T> upstreamParser, @Nullable List<StreamKey> streamKeys) {
    this.upstreamParser = upstreamParser;
    this.streamKeys = streamKeys;
  }

  @NonNull @Override public T parse(@NonNull Uri uri, @NonNull InputStream inputStream)
          throws IOException {
    final T implementation = upstreamParser.parse(uri, inputStream);
    final List<StreamKey> keys = streamKeys;
    // A null or empty key list means no filtering, and the upstream result is returned as is.
    if (keys != null && !keys.isEmpty()) {
      return implementation.applyStreamKeys(keys);
    }
    return implementation;
  }
}
