/*
 * Starts Bugly crash reporting for the host app; call onCreate with its Application at launch.
 */
package com.android.commonui;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class UiApp {

    public static void onCreate(Application application) {

        //bugly
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
    }
}
