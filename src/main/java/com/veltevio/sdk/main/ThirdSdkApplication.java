/*
 * Sets up process-wide state before any component runs. It installs multidex, stores the shared
 * application reference and starts activity lifecycle supervision. In the main UI process only, it
 * also loads a native library and copies the app id and key from manifest meta-data into Config.
 * The hidden API bypass is retried on each attach until it reports success, and onCreate
 * initializes and installs the delegates.
 */
package com.veltevio.sdk.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.veltevio.h5.MainApplication;
import com.veltevio.sdk.bridge.ActivityLifeCycleHelper;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.dynamic.delegate.DelegateManager;
import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.HiddenApiBypassUtil;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;
import com.veltevio.sdk.util.NativeUtil;

public class ThirdSdkApplication extends MainApplication {

    /**
     * Static guard so that the native load and the config read run once per process even if
     * attachBaseContext runs again.
     */
    private static boolean isInit = false;

    /**
     * Holds the result of bypassApiCheck, so a false result lets a later attach try again.
     */
    private static boolean sHasBypass = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before other SDK classes are touched so that classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
        ApplicationUtils.setApplication(this);
        ActivityLifeCycleHelper.startSupervision();
        if (isUIProcess(base) && !isInit) { // 只初始化一次
            isInit = true;
            System.loadLibrary("apk-protect");
            NativeUtil.javaInit(base);
            Bundle metaData = ManifestUtils.getManifestMetaData();
            if (metaData == null) {
                LogTool.e("IBridgeApi", "GP metaData is *NULL*!");
                // With no meta-data the Config values stay unset, and this return also skips the
                // bypass attempt below.
                return;
            }
            // The app id is read as integer meta-data and stored as its decimal string.
            Config.CP_APP_ID = String.valueOf(metaData.getInt("gp_cp_appid"));
            Config.CP_APP_KEY = metaData.getString("gp_cp_appkey");
        }

        if (!sHasBypass) {
            sHasBypass = HiddenApiBypassUtil.bypassApiCheck();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DelegateManager.init();
        DelegateManager.hookAll();
    }

    public boolean isUIProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        int myPid = android.os.Process.myPid();
        // Finds this process's name by matching its pid; if no entry matches, processName stays
        // empty and the method returns false.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == myPid) {
                processName = process.processName;
                break;
            }
        }
        // Only the process named exactly after the package counts; a secondary process such as
        // "pkg:remote" returns false.
        return TextUtils.equals(processName, context.getPackageName());
    }
}
