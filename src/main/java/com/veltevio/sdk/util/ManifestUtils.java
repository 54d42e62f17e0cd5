package com.veltevio.sdk.util;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {

    /**
     * The application's meta-data from its manifest; null when there is none or no application
     * has been set.
     */
    public static Bundle getManifestMetaData() {
        Application application = ApplicationUtils.getApplication();
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogTool.e("ManifestUtils", e.toString());
            return null;
        }
    }
}
