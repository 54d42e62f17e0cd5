package com.veltevio.sdk.util;

import android.os.Build;

import java.lang.reflect.Method;

public class HiddenApiBypassUtil {

    /**
     * Lifts the hidden-API check (Android 9 and later) by exempting every signature through the
     * runtime. Returns whether the check is lifted.
     */
    public static boolean bypassApiCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        try {
            // Looked up through reflection's own methods, which the check lets through.
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod",
                    String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime,
                    "setHiddenApiExemptions", new Object[]{new Class[]{String[].class}});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
            return true;
        } catch (Throwable e) {
            LogTool.e("HiddenApiBypassUtil", e.toString());
            return false;
        }
    }
}
