/*
 * Keeps source type, result type and transcoder entries in registration order and looks them up.
 * When the source type already is the requested type, both lookups return early with the identity
 * case. Otherwise they scan the entries, and get returns the first match. Every method is
 * synchronized on the registry, so registering and looking up can happen from different threads.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all the registered {@link ResourceTranscoder}s.
 */
public class TranscoderRegistry {
	/**
	 * Order matters: duplicates are allowed, and get always returns the earliest matching entry.
	 */
	public final List<Entry<?, ?>> entries = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public synchronized <Z, R> ResourceTranscoder<Z, R> get(
	        Class<Z> dataClass, Class<R> resourceClass) {
		// If the source already is the requested type, for example Bitmap asked as Object, the
		// unit transcoder hands the input back unchanged.
		if (resourceClass.isAssignableFrom(dataClass)) {
			return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
		}
		for (Entry<?, ?> entry : entries) {
			if (entry.matches(dataClass, resourceClass)) {
				return (ResourceTranscoder<Z, R>) entry.transcoder;
			}
		}

		// No match throws an exception instead of returning null.
		throw new IllegalArgumentException(
				"No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
	}

	public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
	        Class<Z> dataClass, Class<R> resourceClass) {
		List<Class<R>> transcodeClasses = new ArrayList<>();
		if (resourceClass.isAssignableFrom(dataClass)) {
			// In the identity case the requested class is listed once.
			transcodeClasses.add(resourceClass);
			return transcodeClasses;
		}
		for (Entry<?, ?> entry : entries) {
			if (entry.matches(dataClass, resourceClass)) {
				// The requested class is added once per matching entry. Two matching entries give
				// it twice, and no match gives an empty list.
				transcodeClasses.add(resourceClass);
			}
		}
		return transcodeClasses;
	}

	public synchronized <Z, R> void register(
	        Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
		entries.add(new Entry<>(dataClass, resourceClass, transcoder));
	}

	public static final class Entry<Z, R> {
		public final Class<Z> sourceClass;
		// Resource class
		public final Class<R> resultClass;
		public final ResourceTranscoder<Z, R> transcoder;

		public Entry(Class<Z> sourceClass, Class<R> resultClass, ResourceTranscoder<Z, R> transcoder) {
			this.sourceClass = sourceClass;
			this.resultClass = resultClass;
			this.transcoder = transcoder;
		}

		public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
			// The registered source must accept the data class, and the requested class must
			// accept the registered result. For example, a Drawable-to-byte[] entry matches
			// BitmapDrawable asked as byte[] and also as Object.
			return this.sourceClass.isAssignableFrom(dataClass)
					&& resourceClass.isAssignableFrom(resultClass);
		}
	}
}
