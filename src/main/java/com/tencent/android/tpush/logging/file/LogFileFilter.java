/*
 * Accepts a file when its name ends with the manager's suffix, which is read again on every call.
 * With ".log", notes.txt is rejected.
 */
package com.tencent.android.tpush.logging.file;

import java.io.File;
import java.io.FileFilter;

/**
 * 日期文件夹内的日志文件（以日志后缀结尾）
 */
public class LogFileFilter implements FileFilter {

    private LogFileManager manager;

    public LogFileFilter(LogFileManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File f) {
        return f.getName().endsWith(manager.getFileSuffix());
    }
}
