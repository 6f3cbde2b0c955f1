/*
 * Sorts log files oldest first: by the number before the first dot, then by
 * LogFileManager.parseFileIndex, so index 10 follows 2 numerically instead of textually.
 */
package com.tencent.android.tpush.logging.file;

import java.io.File;
import java.util.Comparator;

/**
 * 日志文件（<小时>.<序号><后缀>）按小时、再按序号排序，旧的在前
 */
public class LogFileComparator implements Comparator<File> {

    public LogFileComparator(LogFileManager manager) {
    }

    @Override
    public int compare(File a, File b) {
        int byHour = Integer.compare(parseHour(a), parseHour(b));
        if (byHour != 0) {
            return byHour;
        }
        return Integer.compare(LogFileManager.parseFileIndex(a), LogFileManager.parseFileIndex(b));
    }

    private static int parseHour(File f) {
        // "13.2.log" gives 13. A name whose first part is not a number throws
        // NumberFormatException.
        return Integer.parseInt(f.getName().split("\\.")[0]);
    }
}
