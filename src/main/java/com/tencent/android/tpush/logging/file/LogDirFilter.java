/*
 * Accepts a directory only when LogFileManager.parseFileDate does not return -1 for it, so plain
 * files and non-date folders are skipped.
 */
package com.tencent.android.tpush.logging.file;

import java.io.File;
import java.io.FileFilter;

/**
 * 日志根目录下的日期文件夹（名字能解析为日期）
 */
public class LogDirFilter implements FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() && LogFileManager.parseFileDate(f) != -1;
    }
}
