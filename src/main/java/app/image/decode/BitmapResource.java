/*
 * Wraps any non-null object as a Glide Resource. It returns the object as is, reports its runtime
 * class and a fixed size of 1, and does nothing on recycle.
 */
package app.image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class BitmapResource<T> implements Resource<T> {
  public final T bitmap;

  public BitmapResource(@NonNull T bitmap) {
    // Null is rejected here, at construction, so get never returns null.
    this.bitmap = Preconditions.checkNotNull(bitmap);
  }

  @NonNull
  @Override
  public Class<T> getResourceClass() {
    return (Class<T>) bitmap.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return bitmap;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
