package com.android.common_utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small helpers shared by the app modules: HTML wrapping for WebViews, app version, cache size and
 * clearing, customer service and time formatting.
 */
public class BusinessUtils {

    /**
     * Request code of the storage permission asked by {@link #conversationWrapper(Activity)}; the
     * same value MainActivity keeps as WRITE_EXTERNAL_STORAGE_REQUEST_CODE.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * Wraps an HTML fragment (e.g. rich text from the server) in a full page whose viewport is the
     * device width and whose images never grow wider than the screen.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Opens the customer-service chat (Meiqia), identifying the visitor by the app's user id so the
     * agent sees the same conversation on every device.
     */
    public static void jumpServiceAct(Activity activity, String uid) {
        activity.startActivity(new MQIntentBuilder(activity).setCustomizedId(uid).build());
    }

    /**
     * Asks once for the storage permission the customer-service chat needs to send and save
     * pictures. Nothing happens when it is already granted.
     */
    public static void conversationWrapper(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * versionCode of the installed app, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * versionName of the installed app, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Size of the internal cache dir plus the external one (when storage is mounted), e.g.
     * "0.0KB", "12.5KB", "3.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside the internal and the external cache dirs. The dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Seconds as "hh:mm:ss", each part zero-padded: 59 gives "00:00:59", 3725 gives "01:02:05".
     */
    public static String timeConversion(int time) {
        int hour = time / 3600;
        int minutes = time % 3600 / 60;
        int second = time % 60;
        return twoDigits(hour) + ":" + twoDigits(minutes) + ":" + twoDigits(second);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * One decimal, in KB below 1 MB, then MB, then GB: 0 bytes gives "0.0KB", 1536 bytes "1.5KB".
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        double kiloByte = size / 1024.0;
        if (kiloByte < 1024) {
            return format.format(kiloByte) + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format.format(megaByte) + "MB";
        }
        return format.format(megaByte / 1024) + "GB";
    }
}
