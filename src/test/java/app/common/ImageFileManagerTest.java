/*
 * Checks ImageFileManager's file handling under Robolectric: saving a bitmap, resolving a picked
 * image's URI to a path, and deleting files and directory trees. Both tests use the manager from
 * getInstance with the application context.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFileManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageFileManager manager = ImageFileManager.getInstance(context);

    @Test
    public void savesTheBitmapAsTheFixedJpegAndTurnsAUriIntoThatPath() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The save goes to one fixed name in the first external documents directory, whatever the
        // bitmap is.
        File saved = manager.saveBitmapToFile(context, bitmap);
        File expected = new File(context.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)[0], "photoAvatarImg.png");
        assertEquals(expected.getAbsolutePath(), saved.getAbsolutePath());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // The file begins with the bytes 0xFF 0xD8 that open every JPEG stream, so the bitmap was
        // written as JPEG.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));

        File picked = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI for a PNG stored elsewhere resolves to the saved path, not to the picked
        // file's own path.
        assertEquals(expected.getAbsolutePath(), manager.getImagePath(context, Uri.fromFile(picked)));

        // External storage not mounted: its directory entry is null and no path comes back.
        Context unmounted = new ContextWrapper(context) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return new File[]{null};
            }
        };
        assertEquals("", manager.getImagePath(unmounted, Uri.fromFile(picked)));
    }

    @Test
    public void deletesAWholeTreeAndRefusesWhatIsNoDirectory() throws IOException {
        File root = new File(context.getCacheDir(), "tree");
        File sub = new File(root, "sub");
        assertTrue(sub.mkdirs());
        assertTrue(new File(root, "a.txt").createNewFile());
        assertTrue(new File(sub, "b.txt").createNewFile());

        // The whole tree goes, including a nested file and subdirectory. A second call on the
        // now-absent path returns false, and deleteFile returns false for a path that is a
        // directory.
        assertTrue(manager.deleteDirectory(root.getAbsolutePath()));
        assertFalse(root.exists());
        assertFalse(manager.deleteDirectory(root.getAbsolutePath()));
        assertFalse(manager.deleteFile(context.getCacheDir().getAbsolutePath()));
    }
}
