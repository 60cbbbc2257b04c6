/*
 * Stand-in for the ad SDK's stream helper, which no registry serves: reads a whole stream as UTF-8
 * text.
 */
package com.inappertising.ads.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtils {
    public static String streamToString(InputStream is) throws IOException {
        return new String(is.readAllBytes(), StandardCharsets.UTF_8);
    }
}
