// Stand-in for org.wlf.filedownloader (FileDownloader library, not on Maven Central): one download's record.
package org.wlf.filedownloader;

public class DownloadFileInfo {
    final String url;
    final String filePath;
    volatile long fileSize;
    volatile long downloadedSize;

    DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
