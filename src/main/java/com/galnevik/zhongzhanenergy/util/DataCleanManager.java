/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * every file under both roots by recursion and formats the byte count with getFormatSize.
 * clearAllCache deletes every entry under both roots, depth first, and leaves the root directories
 * in place. A missing directory, such as a null external cache dir, counts as zero and is skipped.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or for an unreadable directory; that subtree then
        // adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete cannot remove a non-empty
                // directory; a failed delete is ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Below 1024 bytes the result reads "0K". 1536 bytes is 1.5 KB, so it gives "1.50KB".
     * 3,145,728 bytes gives "3.00MB". Sizes of 1024 GB and more still show in GB.
     */
    private static String getFormatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
