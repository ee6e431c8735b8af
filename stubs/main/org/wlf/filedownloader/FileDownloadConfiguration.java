// Stand-in for org.wlf.filedownloader (FileDownloader library, not on Maven Central): the downloader's settings.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {
    final String saveDir;
    final int taskSize;
    final int retryTimes;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        saveDir = builder.context.getExternalFilesDir("yxsdk").getAbsolutePath();
        taskSize = builder.taskSize;
        retryTimes = builder.retryTimes;
        connectTimeout = builder.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private int taskSize = 2;
        private int retryTimes;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder configDownloadTaskSize(int taskSize) {
            this.taskSize = taskSize;
            return this;
        }

        public Builder configRetryDownloadTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        /**
         * The debug flag is ignored in this stub, unlike the FileDownloader library, where turning
         * it on enables the library's debug logging.
         */
        public Builder configDebugMode(boolean debug) {
            return this;
        }

        public Builder configConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
