package com.veltevio.sdk.dynamic.delegate;

/**
 * Installs the bridge's delegates when the application is created. This bridge declares no
 * delegate, so hookAll installs nothing; both calls only record that they ran.
 */
public class DelegateManager {
    private static boolean sInit;
    private static boolean sHooked;

    public static void init() {
        sInit = true;
    }

    /** Hooks only after init. */
    public static void hookAll() {
        sHooked = sInit;
    }
}
