package com.veltevio.sdk.dynamic.delegate;

/**
 * Installs the bridge's delegates when the application is created. This bridge declares no
 * delegate, so there is nothing to set up or hook.
 */
public class DelegateManager {

    public static void init() {
    }

    public static void hookAll() {
    }
}
