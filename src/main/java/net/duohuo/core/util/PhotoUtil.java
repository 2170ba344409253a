/*
 * Reads local images downsampled toward a target size, writes bitmaps as JPEG and checks GIF
 * headers. onPhotoZoom combines the first two: it decodes, scales to the exact size, and saves a
 * copy in the cache directory.
 */
package net.duohuo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtil {

    /**
     * 按接近 width x height 的大小采样读取图片
     */
    public static Bitmap getLocalImage(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass that fills outWidth and outHeight without allocating pixels. If the
        // file can't be decoded they stay negative, so sample remains 1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Sample doubles while the halved image still covers the target. For a 4000x3000 photo
            // and a 1000x700 target it goes to 2 (2000x1500), then 4 (1000x750), and stops because
            // 500x375 is too small.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 以jpeg质量quality写入文件
     */
    public static void compressImage(Bitmap bitmap, File file, int quality) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按文件头判断是否gif
     */
    public static boolean isGifFile(File file) {
        byte[] head = new byte[4];
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Compares the first four bytes with the GIF signature prefix. A read that returns
                // fewer than four bytes counts as not GIF.
                return in.read(head) == 4 && new String(head, "ISO-8859-1").equals("GIF8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把裁剪后的图片缩放到 width x height 并压缩, 返回新文件; 读不出图片时返回原文件
     */
    public static File onPhotoZoom(String path, int width, int height, int quality) {
        Bitmap bitmap = getLocalImage(new File(path), width, height);
        if (bitmap == null) {
            return new File(path);
        }
        // The millisecond timestamp keeps successive outputs apart. The scale is exact, so the
        // aspect ratio is not kept.
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "zoom.jpg");
        compressImage(ImageUtil.zoomBitmap(bitmap, width, height), file, quality);
        return file;
    }
}
