/*
 * Measures and clears Glide's image caches through one lazily created shared instance.
 * getCacheSize walks the default disk cache directory recursively, sums the file lengths and
 * formats the total with two decimals as kb, MB or GB. clearImageAllCache clears only the cache
 * that the calling thread is allowed to clear.
 */
package cn.selsafen.celldataking.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    /**
     * Created on first call without locking; the class has no instance fields, so a race can at
     * most build two interchangeable instances.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Only Glide's default internal disk cache folder is measured.
     */
    private File getCacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Clears the disk cache, which must run off the main thread, and the memory cache, which must
     * run on it; each part is done where it can be.
     */
    public void clearImageAllCache(Context context) {
        // On the main thread only memory is cleared, on any other only disk, so clearing both
        // takes one call from each kind of thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    public String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(getCacheDir(context)));
    }

    private long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a missing folder or a plain file, which then counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * For example, 3,670,016 bytes is 3584 KB, at least 1024, so 3.5 MB, giving "3.50MB"; 512
     * bytes gives "0.50kb".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "kb";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(megaByte / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
