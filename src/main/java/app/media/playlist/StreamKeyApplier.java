package app.media.playlist;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * An applier of {@linkplain StreamKey stream keys}.
 */
public interface StreamKeyApplier<T> {

  /**
   * Returns an implementation of type {@link T} which follows the {@code streamKeys}.
   * @param streamKeys filter criterias.
   * @return the filtered implementation.
   */
  T applyStreamKeys(List<StreamKey> streamKeys);
}
