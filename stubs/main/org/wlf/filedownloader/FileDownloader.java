// Stand-in for org.wlf.filedownloader (FileDownloader library, not on Maven Central): downloads a URL over HTTP
// into the configured folder on background threads and reports each status on the main thread.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.DetectBigUrlFileFailReason;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;
import org.wlf.filedownloader.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /** The one downloader of the process, made by init. */
    private static FileDownloader sDownloader;

    private final FileDownloadConfiguration configuration;
    private final ExecutorService executor;
    /**
     * Download records live only in this map, so they are lost when the process ends, unlike the
     * FileDownloader library, which keeps its download records in a database.
     */
    private final Map<String, DownloadFileInfo> files = new ConcurrentHashMap<>();
    /** Urls whose download is queued or running. */
    private final Set<String> running = new CopyOnWriteArraySet<>();
    private final Set<OnFileDownloadStatusListener> statusListeners = new CopyOnWriteArraySet<>();
    private final Set<OnDownloadFileChangeListener> changeListeners = new CopyOnWriteArraySet<>();

    private FileDownloader(FileDownloadConfiguration configuration) {
        this.configuration = configuration;
        executor = Executors.newFixedThreadPool(configuration.taskSize);
    }

    public static void init(FileDownloadConfiguration configuration) {
        sDownloader = new FileDownloader(configuration);
    }

    public static boolean isInit() {
        return sDownloader != null;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sDownloader.statusListeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sDownloader.statusListeners.remove(listener);
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        sDownloader.changeListeners.add(listener);
    }

    public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        sDownloader.changeListeners.remove(listener);
    }

    /** Starts the download of url from its first byte; the file is saved under the url's last path segment. */
    public static void start(final String url) {
        if (!sDownloader.running.add(url)) {
            return;
        }
        final DownloadFileInfo info = sDownloader.files.get(url);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sDownloader.statusListeners) {
                    listener.onFileDownloadStatusWaiting(info);
                }
            }
        });
        sDownloader.executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        });
    }

    /** Downloads url again (each download here starts from the first byte). */
    public static void reStart(String url) {
        start(url);
    }

    public static void pause(String url) {
        sDownloader.running.remove(url);
    }

    public static void pauseAll() {
        sDownloader.running.clear();
    }

    /** Tells whether url has a download record already, or else the name, folder and size it would be saved with. */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        sDownloader.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (sDownloader.files.containsKey(url)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectUrlFileExist(url);
                        }
                    });
                    return;
                }
                try {
                    HttpURLConnection connection = connect(url);
                    final long fileSize = connection.getContentLengthLong();
                    connection.disconnect();
                    final String fileName = fileName(url);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectNewDownloadFile(url, fileName, sDownloader.configuration.saveDir, fileSize);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectUrlFileFailed(url, new DetectBigUrlFileFailReason(e.getMessage(), e));
                        }
                    });
                }
            }
        });
    }

    /** Starts the download of url into saveDir/fileName. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        if (!sDownloader.files.containsKey(url)) {
            create(url, saveDir, fileName);
        }
        start(url);
    }

    /** Stops the download of url and forgets it; deleteFile also removes the saved file. */
    public static void delete(String url, boolean deleteFile, OnDeleteDownloadFileListener listener) {
        DownloadFileInfo info = sDownloader.files.get(url);
        listener.onDeleteDownloadFilePrepared(info);
        if (info == null) {
            listener.onDeleteDownloadFileFailed(null, new DeleteDownloadFileFailReason("no download of " + url));
            return;
        }
        pause(url);
        sDownloader.files.remove(url);
        if (deleteFile) {
            new File(info.filePath).delete();
        }
        for (OnDownloadFileChangeListener changeListener : sDownloader.changeListeners) {
            changeListener.onDownloadFileDeleted(info);
        }
        listener.onDeleteDownloadFileSuccess(info);
    }

    private static void download(String url) {
        for (int retry = 0; ; retry++) {
            try {
                DownloadFileInfo info = transfer(url);
                if (info == null) {
                    notifyStatus(sDownloader.files.get(url), Status.PAUSED, 0);
                } else {
                    notifyStatus(info, Status.COMPLETED, 0);
                }
                return;
            } catch (FileDownloadStatusFailReason failReason) {
                boolean retryable = FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failReason.getType())
                        || FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failReason.getType());
                if (!retryable || retry >= sDownloader.configuration.retryTimes || !sDownloader.running.contains(url)) {
                    sDownloader.running.remove(url);
                    notifyFailed(url, sDownloader.files.get(url), failReason);
                    return;
                }
                notifyStatus(sDownloader.files.get(url), Status.RETRYING, retry + 1);
            }
        }
    }

    /** Returns the finished file's record, or null when the download was paused. */
    private static DownloadFileInfo transfer(String url) throws FileDownloadStatusFailReason {
        HttpURLConnection connection = null;
        try {
            notifyStatus(sDownloader.files.get(url), Status.PREPARING, 0);
            connection = connect(url);
            DownloadFileInfo info = sDownloader.files.get(url);
            if (info == null) {
                info = create(url, sDownloader.configuration.saveDir, fileName(url));
            }
            info.fileSize = connection.getContentLengthLong();
            info.downloadedSize = 0;
            File file = new File(info.filePath);
            file.getParentFile().mkdirs();
            if (FileUtil.getAvailableSpace(file.getParent()) < info.fileSize) {
                throw new FileDownloadStatusFailReason(url, "no space for " + info.fileSize + " bytes",
                        FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL, null);
            }
            notifyStatus(info, Status.PREPARED, 0);
            long startTime = System.currentTimeMillis();
            long lastNotify = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!sDownloader.running.contains(url)) {
                        return null;
                    }
                    out.write(buffer, 0, read);
                    info.downloadedSize += read;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= 200) {
                        lastNotify = now;
                        notifyStatus(info, Status.DOWNLOADING, (now - startTime));
                    }
                }
            }
            notifyStatus(info, Status.DOWNLOADING, System.currentTimeMillis() - startTime);
            if (info.fileSize < 0) {
                info.fileSize = info.downloadedSize;
            } else if (info.downloadedSize != info.fileSize) {
                throw new FileDownloadStatusFailReason(url, "connection closed at " + info.downloadedSize + " of " + info.fileSize,
                        FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, null);
            }
            sDownloader.running.remove(url);
            return info;
        } catch (IOException e) {
            throw failReason(url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Opens url and checks that the server has the file. */
    private static HttpURLConnection connect(String url) throws FileDownloadStatusFailReason {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(sDownloader.configuration.connectTimeout);
            connection.setReadTimeout(sDownloader.configuration.connectTimeout);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                String type = code == HttpURLConnection.HTTP_NOT_FOUND ? FileDownloadStatusFailReason.TYPE_HTTP_FILE_NOT_EXIST
                        : FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
                throw new FileDownloadStatusFailReason(url, "HTTP " + code, type, null);
            }
            return connection;
        } catch (IOException | IllegalArgumentException | ClassCastException e) {
            throw failReason(url, e);
        }
    }

    private static FileDownloadStatusFailReason failReason(String url, Exception e) {
        String type = FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException || e instanceof ClassCastException) {
            type = FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
        } else if (e instanceof SocketTimeoutException) {
            type = FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        }
        return new FileDownloadStatusFailReason(url, e.getMessage(), type, e);
    }

    private static String fileName(String url) throws MalformedURLException {
        String path = new URL(url).getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static DownloadFileInfo create(String url, String saveDir, String fileName) {
        DownloadFileInfo info = new DownloadFileInfo(url, new File(saveDir, fileName).getAbsolutePath());
        sDownloader.files.put(url, info);
        notifyCreated(info);
        return info;
    }

    private enum Status { PREPARING, PREPARED, DOWNLOADING, PAUSED, COMPLETED, RETRYING }

    /** value is the milliseconds spent for DOWNLOADING and the retry count for RETRYING. */
    private static void notifyStatus(final DownloadFileInfo info, final Status status, final long value) {
        final long downloaded = info == null ? 0 : info.downloadedSize;
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sDownloader.statusListeners) {
                    switch (status) {
                        case PREPARING:
                            listener.onFileDownloadStatusPreparing(info);
                            break;
                        case PREPARED:
                            listener.onFileDownloadStatusPrepared(info);
                            break;
                        case DOWNLOADING:
                            float speed = value == 0 ? 0 : downloaded / (float) value;
                            long remaining = speed == 0 ? -1 : (long) ((info.fileSize - downloaded) / speed / 1000);
                            listener.onFileDownloadStatusDownloading(info, speed, remaining);
                            break;
                        case PAUSED:
                            listener.onFileDownloadStatusPaused(info);
                            break;
                        case COMPLETED:
                            listener.onFileDownloadStatusCompleted(info);
                            break;
                        case RETRYING:
                            if (listener instanceof OnSimpleFileDownloadStatusListener) {
                                ((OnSimpleFileDownloadStatusListener) listener).onFileDownloadStatusRetrying(info, (int) value);
                            }
                            break;
                    }
                }
                if (status == Status.DOWNLOADING) {
                    for (OnDownloadFileChangeListener listener : sDownloader.changeListeners) {
                        listener.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE);
                    }
                }
            }
        });
    }

    private static void notifyFailed(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason failReason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sDownloader.statusListeners) {
                    listener.onFileDownloadStatusFailed(url, info, failReason);
                }
            }
        });
    }

    private static void notifyCreated(final DownloadFileInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener listener : sDownloader.changeListeners) {
                    listener.onDownloadFileCreated(info);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
