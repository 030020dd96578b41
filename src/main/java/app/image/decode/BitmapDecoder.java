/*
 * Adapts Android's ImageDecoder to Glide's ResourceDecoder. decode reads the caller's Glide
 * options, wraps them in an OnHeaderDecodedListener, and passes that listener, the source and the
 * requested size to the subclass's decodeBitmap. When the image header is read, the listener
 * chooses hardware or software allocation, an optional low-RAM memory policy, a target size from
 * the downsample strategy, and a target color space. These settings only take effect if the
 * subclass hands the listener to the decoder it runs.
 */
package app.image.decode;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

public abstract class BitmapDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
  /**
   * Shared HardwareConfigState from getInstance. The header listener asks it, once per decode,
   * whether hardware bitmaps are allowed for the requested width and height.
   */
  public final HardwareConfigState hardwareConfig = HardwareConfigState.getInstance();

  @Override
  public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
    // Accepts every source with any options, so this decoder claims all ImageDecoder sources it is
    // offered.
    return true;
  }

  @Override
  public final Resource<T> decode(@NonNull ImageDecoder.Source source, final int width, final int height,
      @NonNull final Options options)
      throws IOException {
    // These option values are read once, before decoding starts, and captured by the listener,
    // which runs later when the header is available.
    final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
    final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
    // ALLOW_HARDWARE_CONFIG may be absent, so null is treated as false. Without this check, a
    // missing option would throw when its Boolean is unboxed.
    final boolean allowHardwareConfig =
        options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
            && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
    final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    return decodeBitmap(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
      @SuppressLint("Override")
      @Override
      public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info,
          @NonNull ImageDecoder.Source source) {
        // Uses the requested width and height, not the image's own size, so an Integer.MIN_VALUE
        // request is passed to the check unchanged.
        boolean isHardwareConfigSafe =
            hardwareConfig.isHardwareConfigAllowed(width, height, allowHardwareConfig, false);
        if (isHardwareConfigSafe) {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Use the low-memory policy when RGB_565 is preferred.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
          // Any other decode format leaves the decoder's default memory policy in place.
          decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // Returning false makes the decoder throw the DecodeException instead of returning a
        // bitmap that is only partly filled.
        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
          @Override
          public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {

            // Never accept partial images.
            return false;
          }
        });

        // Header size in pixels; both the Integer.MIN_VALUE fallback and the scale factor are
        // based on it.
        Size size = info.getSize();

        // Integer.MIN_VALUE requests the original size.
        int targetWidth =
            width == Integer.MIN_VALUE ? size.getWidth() : width;
        int targetHeight =
            height == Integer.MIN_VALUE ? size.getHeight() : height;

        // The strategy compares the source size with the target size. For example, a 4000x3000
        // image with a 1000x1000 target and a factor of 0.25 resizes to 1000x750.
        float scaleFactor =
            downsampleStrategy.getScaleFactor(
                size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        // Math.round rounds a half up, so a width of 333 at a factor of 0.5 gives 166.5, which
        // becomes 167.
        int resizeWidth = Math.round(size.getWidth() * scaleFactor);
        int resizeHeight = Math.round(size.getHeight() * scaleFactor);
        // The isLoggable check means the message string is only built when verbose logging is on
        // for this tag.
        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
          Log.v(
              "ImageDecoder",
              "Resizing from ["
                  + size.getWidth()
                  + "x"
                  + size.getHeight()
                  + "] to ["
                  + resizeWidth
                  + "x"
                  + resizeHeight
                  + "] scaleFactor: "
                  + scaleFactor);
        }
        // The decoder scales to exactly these dimensions, so the aspect ratio is whatever the
        // scale factor preserved.
        decoder.setTargetSize(resizeWidth, resizeHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          // Display P3 is used only when it was requested and the header reports a non-null,
          // wide-gamut color space. Every other case falls back to sRGB.
          boolean isP3Eligible =
              preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                  && info.getColorSpace() != null
                  && info.getColorSpace().isWideGamut();
          decoder.setTargetColorSpace(
              ColorSpace.get(
                  isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // On O, before P, sRGB is always forced. Below O, no target color space is set.
          decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
      }
    });
  }
  /**
   * Subclass hook that runs the actual decode. It receives the requested width and height as
   * given, including Integer.MIN_VALUE, and must apply the listener for the options above to take
   * effect.
   */
  public abstract Resource<T> decodeBitmap(@NonNull ImageDecoder.Source source, int width, int height,
			@NonNull ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
}
