/*
 * Stand-in for the ad SDK's close helper, which no registry serves: closes quietly, null allowed.
 */
package com.inappertising.ads.utils;

import java.io.Closeable;
import java.io.IOException;

public class Close {
    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
