package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transcoding a resource to another type.
 *
 * @param <Z> The type of the input resource.
 * @param <R> The type of the output resource.
 */
public interface ResourceTranscoder<Z, R> {
	/**
	 * Transcodes a resource of type Z to a resource of type R.
	 *
	 * @param toTranscode the resource to transcode.
	 * @param options     the options to use.
	 * @return the new resource of type R, or null if the input can not be transcoded.
	 */
	Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
