/*
 * Resolves app storage directories through the application context held by Ioc, falling back from
 * external to internal storage when the external one is unavailable, and deletes directory trees
 * recursively.
 */
package net.duohuo.core.util;

import android.content.Context;

import java.io.File;

import net.duohuo.core.ioc.Ioc;

/**
 * 应用的文件目录
 */
public class FileUtil {

    /**
     * 外部缓存目录, 没有时用内部缓存目录
     */
    public static File getCacheDir() {
        Context context = Ioc.getApplicationContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 应用文件目录下的子目录, 不存在时创建
     */
    public static File getDir(String name) {
        File dir = new File(Ioc.getApplicationContext().getFilesDir(), name);
        // The mkdirs result is ignored, so an existing directory and a failed creation return the
        // same File.
        dir.mkdirs();
        return dir;
    }

    /**
     * 视频目录(外部文件目录下), 不存在时创建
     */
    public static File getDirVideo(String path) {
        Context context = Ioc.getApplicationContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    public static void deleteDir(File dir) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion at that node.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }
}
