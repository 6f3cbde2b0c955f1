/*
 * Chooses the file that log output goes to under a base directory. Each date gets its own folder
 * of files named hour.index plus the suffix, and old folders are pruned. getCurrentFile gets
 * today's folder through getDateDir; rotateLogFile then lists matching files with LogFileFilter
 * and orders them with LogFileComparator. It either reuses the newest file, moves to the next
 * index when that file is over the size limit, or starts index 1 for a new hour, deleting the
 * oldest files beyond the count limit. deleteExpiredLogs separately removes date folders older
 * than maxAgeMillis.
 */
package com.tencent.android.tpush.logging.file;

import android.text.format.Time;

import com.tencent.android.tpush.logging.util.FileDeleter;
import com.tencent.android.tpush.logging.util.TimeFormatter;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * 日志文件的管理器，包括对存取路径、过期时间、文件个数等进行管理
 * 
 */
public class LogFileManager {
    
    private File dir;

    private static FileFilter logDirFilter = new LogDirFilter();
    private String filePrefix = "Tracer.File";
    private int maxFileSize = Integer.MAX_VALUE;
    private int maxFileCount = Integer.MAX_VALUE;
    private int bufferSize = 1024 * 4;// 4K
    private long intervalMillis = 1000 * 10;
    private int retainCount = 10;
    private String fileSuffix = ".log";
    private long maxAgeMillis = Long.MAX_VALUE;

    /**
     * Both helpers are built with a reference to this manager.
     */
    private FileFilter logFileFilter = new LogFileFilter(this);
    private Comparator fileComparator = new LogFileComparator(this);

    public LogFileManager(File dir, int maxFileCount, int maxFileSize, int bufferSize, String filePrefix,
            long intervalMillis, int retainCount, String fileSuffix, long maxAge) {
        super();

        this.setDir(dir);
        this.setMaxFileCount(maxFileCount);
        this.setMaxFileSize(maxFileSize);
        this.setBufferSize(bufferSize);
        this.setFilePrefix(filePrefix);
        this.setIntervalMillis(intervalMillis);
        this.setRetainCount(retainCount);
        this.setFileSuffix(fileSuffix);
        this.setMaxAgeMillis(maxAge);

    }

    /**
     * 获取当前时刻的日志文件，并生成对应的父文件夹
     */
    public File getCurrentFile() {
        return getLogFileForTime(System.currentTimeMillis());
    }

    /**
     * Parses the name as yyyyMMdd into epoch milliseconds, or returns -1 when it does not parse.
     * With -1, deleteExpiredLogs computes an age larger than the current time, so such a folder is
     * deleted under any maxAge shorter than that.
     */
    public static long parseFileDate(File f) {
        Date date;
        long ts = -1;
        try {
            date = TimeFormatter.getDateFormat("yyyyMMdd").parse(f.getName());
            ts = date.getTime();
        } catch (Exception e) {
        }
        return ts;
    }


    /**
     * 根据实际时间戳获取对应应该存放日志的文件
     */
    private File getLogFileForTime(long timestamp) {
        File dateDir = getDateDir(timestamp);
        return rotateLogFile(dateDir);
    }

    public File getDateDir(long timestamp)
    {
        String dateFilename = TimeFormatter.formatDate(timestamp);
        File dateDir = new File(getDir(), dateFilename);
        // Runs on every lookup; the result is ignored, and an existing folder is left as it is.
        dateDir.mkdirs();
        return dateDir;
    }
    /**
     * 根据配置获取对应生成日志时要使用的文件
     */
    private File rotateLogFile(File parentDir) {
        File finalFile;
        File[] files;
        Time nowTime = new Time();
        nowTime.set(System.currentTimeMillis());
        // A new hour file is started when the folder has no matching files, or when files[0] of
        // the unsorted listing does not begin with the current hour. For example, at 14:05 in an
        // empty folder this gives "14.1" plus the suffix. Only a path is returned; no file is
        // created here.
        if (((files = listLogFiles(parentDir)) == null) || (files.length == 0)
                || !(files[0].getName().startsWith(String.valueOf(nowTime.hour)))) {
            finalFile = new File(parentDir, nowTime.hour + "." + "1" + getFileSuffix());

        } else {
            sortFiles(files);

            // After sorting, the last element is taken as the newest. del counts how many of the
            // oldest files exceed maxFileCount.
            finalFile = files[files.length - 1];
            int del = files.length - getMaxFileCount();
            // Once the newest file is over maxFileSize, its index plus one names the next file, so
            // 14.3.log becomes 14.4.log, and one more old file is deleted to keep the count. If
            // the index fails to parse, idx becomes 0.
            if ((int) finalFile.length() > getMaxFileSize()) {
                int idx = parseFileIndex(finalFile) + 1;
                finalFile = new File(parentDir, nowTime.hour + "." + idx + getFileSuffix());
                del++;
            }
            // Deletes from the front of the sorted array, so the comparator must put the oldest
            // files first. A zero or negative del deletes nothing.
            for (int i = 0; i < del; i++) {
                files[i].delete();

            }

        }

        return finalFile;
    }


    /**
     * 获取指定时间的日志文件夹内的日志列表
     * 
     * @return 日志文件列表
     */
    public File[] listLogFiles(File dateDir) {
        return dateDir.listFiles(logFileFilter);
    }


    /**
     * 删除过期的日志文件
     */
    public void deleteExpiredLogs() {
        if (getDir() == null) {
            return;
        }
        // Only entries accepted by LogDirFilter are checked, and each one is aged by the date
        // parsed from its name.
        File[] files = getDir().listFiles(logDirFilter);
        if (files != null) {
            for (File file : files) {
                // 过期时间，毫秒为单位
                long ts = parseFileDate(file);
                long age = System.currentTimeMillis() - ts;
                if (age > getMaxAgeMillis()) {
                    FileDeleter.delete(file);
                }
            }
        }
    }

    public File[] sortFiles(File[] files) {
        // Sorts in place and returns the same array.
        Arrays.sort(files, fileComparator);
        return files;
    }

    /**
     * 从文件名中解析日志文件的索引，用于日志文件满时生成新文件名
     */
    static int parseFileIndex(File f) {
        int idx = -1;
        try {
            String name = f.getName();
            // Splits on literal dots, so "14.3.log" gives parts[1] = "3". A name with no second
            // part, or a non-numeric one, returns -1.
            String[] parts = name.split("\\.");
            idx = Integer.parseInt(parts[1]);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idx;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public File getDir() {
        return dir;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }


    public int getRetainCount() {
        return retainCount;
    }

    public void setRetainCount(int retainCount) {
        this.retainCount = retainCount;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public long getMaxAgeMillis() {
        return maxAgeMillis;
    }

    public void setMaxAgeMillis(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

}
