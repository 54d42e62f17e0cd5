package com.veltevio.sdk.config;

public class CheckList {
    /** Debug switch: when true, the bridge logs its errors. */
    public static boolean isLogOpen = false;
}
