package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileManager {
    /**
     * The first context passed is kept for the whole process. Later getInstance calls ignore
     * theirs.
     */
    public static ImageFileManager instance;
    public Context context;

    public ImageFileManager(Context context) {
        this.context = context;
    }

    public static ImageFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageFileManager(context);
        }
        return instance;
    }

    /**
     * Writes the JPEG bytes (quality 100) to the same fixed name in the first external documents
     * directory, so each call overwrites the previous image. Throws when that directory is not
     * there (storage not mounted) or the write fails, so no path to a missing or partial image is
     * returned.
     */
    public final File saveBitmapToFile(Context context, Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //图片路径
        File filesDir;
        File[] mediaDirs = context.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS);
        if (mediaDirs != null && mediaDirs.length > 0 && mediaDirs[0] != null) {
            filesDir = mediaDirs[0];
        } else {
            throw new FileNotFoundException("external documents directory not available");
        }
        //图片名称
        String name = "photoAvatarImg" + ".png";
        File file = new File(filesDir.getAbsolutePath(), name);
        // The stream is closed whether or not the write succeeds.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
            fos.flush();
        }
        return file;
    }

    /**
     * Deletes contents depth-first, then the directory itself. The first failure stops the walk
     * and returns false, leaving the remaining entries. A missing path or non-directory also gives
     * false.
     */
    public boolean deleteDirectory(String filePath) {
//	      删除目录及目录下的文件
            boolean flag = false;
//			如果filePath不以文件分割符结尾，自动添加文件分割符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists()||!dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
//			遍历删除文件夹下的所有文件（包括子目录）
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
//				删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
//				删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)break;
            }
        }
        if (!flag) return false;
//		删除当前空目录
        return dirFile.delete();
    }

    //    删除文件
    public boolean deleteFile(String filePath) {
        // Only regular files are deleted. Missing paths and directories give false.
        File file = new File(filePath);
        if (file.isFile()&& file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Decodes the image at the URI, then rewrites it via saveBitmapToFile. Returns "" on an I/O
     * failure.
     */
    public String getImagePath(Context context, Uri mImageCaptureUri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), mImageCaptureUri);
            File file = saveBitmapToFile(context, bitmap);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }
}
