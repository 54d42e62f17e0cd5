package com.veltevio.sdk.util;

import android.content.Context;

/**
 * Entry into the apk-protect native library, which the application loads first.
 */
public class NativeUtil {
    public static native void javaInit(Context context);
}
