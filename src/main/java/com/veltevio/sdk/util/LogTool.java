package com.veltevio.sdk.util;

import android.util.Log;

import com.veltevio.sdk.config.CheckList;

public class LogTool {

    /** Logs an error when CheckList.isLogOpen is on. */
    public static void e(String tag, String msg) {
        if (CheckList.isLogOpen) {
            Log.e(tag, msg);
        }
    }
}
