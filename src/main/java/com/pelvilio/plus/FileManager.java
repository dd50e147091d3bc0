/*
 * Counts, empties and writes into the activity's cache folder on the script's behalf. init() must
 * run before any other method, because every method uses cacheDir. countCacheSize and cleanCache
 * report the total to the script, while autoCleanCache trims silently. Sizes come from a recursive
 * walk that adds up file lengths.
 */
package com.pelvilio.plus;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Works on the activity's cache folder, which init() keeps.
 */
public class FileManager {
    // 缓存超过50M时自动清理
    private static final long AUTO_CLEAN_SIZE = 50L * 1024 * 1024;
    private static File cacheDir;

    public static void init() {
        FileManager.cacheDir = Global.activity.getCacheDir();
    }

    /**
     * Sends the total bytes of the files under the cache folder to the script as "cacheSize".
     */
    public static void countCacheSize() {
        ExternalInterfaceFunction.call("cacheSize", "" + FileManager.size(FileManager.cacheDir));
    }

    public static void cleanCache() {
        FileManager.deleteContents(FileManager.cacheDir);
        // Reporting after the delete tells the script the new size, normally "0".
        FileManager.countCacheSize();
    }

    public static void deleteCacheFile(String name) {
        // The name is resolved under the cache folder. A failed delete, such as for a missing
        // file, is ignored.
        new File(FileManager.cacheDir, name).delete();
    }

    public static void saveTempImage(String name, byte[] data) {
        // try-with-resources closes the stream even when the write fails. Failures are printed,
        // and the script is not told.
        try (FileOutputStream out = new FileOutputStream(new File(FileManager.cacheDir, name))) {
            out.write(data);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the cache without telling the script, once it is larger than AUTO_CLEAN_SIZE.
     */
    public static void autoCleanCache() {
        // Example: a 60 MB file exceeds 52,428,800 bytes, so the whole cache is emptied. A 10-byte
        // cache is left alone.
        if (FileManager.size(FileManager.cacheDir) > FileManager.AUTO_CLEAN_SIZE) {
            FileManager.deleteContents(FileManager.cacheDir);
        }
    }

    private static long size(File file) {
        // listFiles returns null for a plain file, so that case gives the file's own length. For a
        // folder, only its files' lengths are added.
        File[] children = file.listFiles();

        if (children == null) {
            return file.length();
        }

        long size = 0;

        for (File child : children) {
            size += FileManager.size(child);
        }

        return size;
    }

    /**
     * Children are emptied before they are deleted because File.delete fails on a non-empty
     * folder. The given folder itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();

        if (children != null) {
            for (File child : children) {
                FileManager.deleteContents(child);
                child.delete();
            }
        }
    }
}
