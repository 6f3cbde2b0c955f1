/*
 * Deletes depth-first, removing children before their folder because File.delete fails on a
 * non-empty directory. Only the top-level result is returned.
 */
package com.tencent.android.tpush.logging.util;

import java.io.File;

/**
 * 删除文件，或删除文件夹及其中的全部内容
 */
public class FileDeleter {

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
