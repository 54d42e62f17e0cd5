package com.veltevio.sdk.config;

/**
 * The game's app id and key, read from the manifest when the application starts.
 */
public class Config {
    public static String CP_APP_ID = "";
    public static String CP_APP_KEY = "";
}
