// Stand-in for org.wlf.filedownloader (FileDownloader library, not on Maven Central): file helpers.
package org.wlf.filedownloader.util;

import java.io.File;

public class FileUtil {

    /** The bytes free for this app on the volume that holds path (a file or folder). */
    public static long getAvailableSpace(String path) {
        File file = new File(path);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? 0 : file.getUsableSpace();
    }
}
