/*
 * Writes log messages to a set of rotating files in one directory. init resolves the directory,
 * creating it if needed, and scans existing files named prefix-index-pid.log. It then starts a new
 * file with the next index and deletes the oldest files beyond mFileCount. println appends each
 * message plus a newline, rotating the same way when the current file would grow past mFileSize.
 * mIsOK gates every write and becomes false after a failed write.
 */
package com.huawei.appgallery.log.nodes;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.appgallery.log.LogNode;
import com.huawei.appgallery.log.LogParam;
import com.huawei.secure.android.common.util.SafeString;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class FileNode implements LogNode {
    public static final String EXT_FILES_DIRS = "/ExternalFilesDirs/";
    public static final String FILES_DIR = "/FilesDir/";
    public static final String SPLIT_REGEX = "-";
    public static final String TAG = "FileNode";
    public int mFileCount;
    public String mFilePrefix;
    public int mFileSize;
    /**
     * True only while the directory is usable and the last write succeeded; println does nothing
     * while it is false.
     */
    public boolean mIsOK;
    public File mLogDir;
    /**
     * Current target file; set by newLogFile, so it stays null until init finds a usable
     * directory.
     */
    public LogFile mLogFile;

    /**
     * A log file on disk paired with the rotation index parsed from its name, used to order files
     * oldest to newest.
     */
    public static class LogFile {
        public File file;
        public int index;

        public LogFile(File logFile, int idx) {
            this.file = logFile;
            this.index = idx;
        }

        /**
         * Example: "app-12-3456.log" splits into "app", "12" and "3456.log", giving index 12. It
         * returns null unless there are exactly three parts with an integer middle part, so a
         * prefix containing "-" is never matched. The prefix itself is not compared.
         */
        public static LogFile parse(File parent, String name) {
            try {
                String[] items = name.split(FileNode.SPLIT_REGEX);
                if (items.length == 3) {
                    int index = Integer.parseInt(items[1]);
                    return new LogFile(new File(parent, name), index);
                }
            } catch (NumberFormatException e) {
                // not a log file name
            }
            return null;
        }
    }

    /**
     * Wraps to 1 whenever the increment is not positive, e.g. 0 gives 1, and Integer.MAX_VALUE
     * overflows to a negative value and also gives 1.
     */
    public static int getNextIndex(int currentIndex) {
        int nextIndex = currentIndex + 1;
        return nextIndex > 0 ? nextIndex : 1;
    }

    public static List<LogFile> getLogFileList(File dir) {
        final List<LogFile> logList = new ArrayList();
        // listFiles is used only for its filter callback: the filter returns false for every name,
        // so the returned array is empty and ignored, and matching files are collected into
        // logList instead.
        dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (new File(dir, name).isFile()) {
                    LogFile logFile = LogFile.parse(dir, name);
                    if (logFile != null) {
                        logList.add(logFile);
                    }
                }
                return false;
            }
        });
        // Ascending index order puts the oldest file first and the highest index last, which
        // newLogFile and delLogFile both rely on.
        Collections.sort(logList, new Comparator<LogFile>() {
            @Override
            public int compare(LogFile o1, LogFile o2) {
                return o1.index - o2.index;
            }
        });
        return logList;
    }

    public void newLogFile(List<LogFile> logList) {
        // Takes the last, highest index and adds one; an empty directory gives index 1.
        int nextIndex = getNextIndex(logList.isEmpty() ? 0 : logList.get(logList.size() - 1).index);
        int myPid = android.os.Process.myPid();
        StringBuilder fileName = new StringBuilder().append(this.mFilePrefix);
        fileName.append(SPLIT_REGEX);
        fileName.append(nextIndex);
        fileName.append(SPLIT_REGEX);
        fileName.append(myPid);
        fileName.append(".log");
        // Only the File object is created here; the file itself appears on the first append in
        // writeFile.
        this.mLogFile = new LogFile(new File(this.mLogDir, fileName.toString()), nextIndex);
        // Appended at the end as the newest entry, so delLogFile removes it only if mFileCount is
        // below 1.
        logList.add(this.mLogFile);
    }

    public void delLogFile(List<LogFile> logList) {
        // Removes size - mFileCount entries, e.g. 6 listed with a count of 5 deletes one. The size
        // is captured once, so removals do not change the number of passes.
        for (int i = 0, size = logList.size(); i < size - this.mFileCount; i++) {
            // A fresh iterator each pass always yields the current head, which is the oldest
            // remaining file.
            Iterator<LogFile> iterator = logList.iterator();
            if (iterator.hasNext()) {
                LogFile logFile = iterator.next();
                iterator.remove();
                if (!logFile.file.delete()) {
                    Log.e(TAG, "Failed to delete the log-file.");
                }
            }
        }
    }

    /**
     * Example: "/FilesDir/logs" becomes the app's files dir plus "logs", and
     * "/ExternalFilesDirs/logs" uses the external files dir. Any other string is used as a path as
     * is. It returns null when the platform directory is unavailable.
     */
    public static File mapLogDir(Context context, String logDir) {
        File file;
        if (logDir.startsWith(FILES_DIR)) {
            file = context.getFilesDir();
            if (file != null) {
                return new File(file, SafeString.substring(logDir, FILES_DIR.length()));
            }
            return null;
        } else if (!logDir.startsWith(EXT_FILES_DIRS)) {
            return new File(logDir);
        } else {
            file = context.getExternalFilesDir(null);
            return file != null
                    ? new File(file, SafeString.substring(logDir, EXT_FILES_DIRS.length()))
                    : null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w(TAG, "Exception when closing the closeable.");
            }
        }
    }

    /**
     * Opens the file in append mode, creating it if missing, and encodes in UTF-8. It returns
     * false on any IOException instead of throwing.
     */
    public static boolean writeFile(File file, String string) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        OutputStreamWriter writer = null;
        try {
            fos = new FileOutputStream(file, true);
            bos = new BufferedOutputStream(fos);
            writer = new OutputStreamWriter(bos, "UTF-8");
            writer.write(string);
            writer.flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Exception when writing the log file.");
            return false;
        } finally {
            // Each layer is closed separately so fos and bos are still released when a wrapper
            // failed to construct.
            closeQuietly(writer);
            closeQuietly(bos);
            closeQuietly(fos);
        }
    }

    @Override
    public void init(Context context, LogParam param) {
        if (context == null || param == null) {
            throw new NullPointerException("context or param must not be null.");
        }
        this.mLogDir = mapLogDir(context, param.getLogDir());
        this.mFilePrefix = param.getFilePrefix();
        this.mFileSize = param.getFileSize();
        this.mFileCount = param.getFileCount();
        // The directory counts as usable if it already exists or mkdirs creates it; otherwise no
        // file is chosen and println stays disabled.
        this.mIsOK = this.mLogDir != null && (this.mLogDir.isDirectory() || this.mLogDir.mkdirs());
        if (this.mIsOK) {
            List<LogFile> logList = getLogFileList(this.mLogDir);
            // Every init starts a new file, even when the latest existing one still has room.
            newLogFile(logList);
            delLogFile(logList);
            return;
        }
        Log.e(TAG, "Failed to initialize the log-directory.");
    }

    @Override
    public void println(String msg, int priority, String tag, String className, Throwable throwable) {
        if (!TextUtils.isEmpty(msg) && this.mIsOK && this.mLogFile != null && this.mLogDir != null) {
            // msg.length() counts chars, not UTF-8 bytes, and leaves out the newline, so the size
            // check is an estimate.
            if (msg.length() + this.mLogFile.file.length() > this.mFileSize) {
                // Rescans the directory rather than reusing a cached list, so the new index
                // follows whatever files exist at this moment.
                List<LogFile> logList = getLogFileList(this.mLogDir);
                newLogFile(logList);
                delLogFile(logList);
            }
            StringBuilder line = new StringBuilder().append(msg);
            line.append("\n");
            // A failed write clears mIsOK, which stops all later writes until init runs again.
            this.mIsOK = writeFile(this.mLogFile.file, line.toString());
        }
    }
}
