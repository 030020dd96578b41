package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Does nothing.
 *
 * @param <Z> The type of the input and output resource.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
	/**
	 * One stateless instance serves every type, since the type parameter is erased at run time.
	 */
	public static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

	@SuppressWarnings("unchecked")
	public static <Z> ResourceTranscoder<Z, Z> get() {
		return (ResourceTranscoder<Z, Z>) INSTANCE;
	}

	@Override
	public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
		// The same resource object is returned, so it is owned by whoever owned the input.
		return toTranscode;
	}
}
