/*
 * Closes a stream without throwing: null is ignored and IOException is only printed, so it can run
 * in finally blocks.
 */
package com.wf.sdk.base.utils.file;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class CloseUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
