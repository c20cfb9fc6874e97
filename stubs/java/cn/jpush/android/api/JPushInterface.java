/* Stand-in for JPush's JPushInterface (cn.jiguang JPush SDK), not served by any registry: only the members this app calls. */
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Push-service entry points. There is no push server here: the calls are recorded in static
 * state, which tests read through the getRecorded and isRecorded accessors.
 */
public final class JPushInterface {

    /** The action under which the SDK looks for the app's JCommonService. */
    public static final String USER_SERVICE_ACTION = "cn.jiguang.user.service.action";

    private static boolean sDebugMode;
    private static boolean sInitCalled;
    private static String sAlias;
    private static int sAliasSequence;
    private static int sAliasCount;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Starts the app's push service, the one its manifest declares for USER_SERVICE_ACTION, as the SDK does. */
    public static void init(Context context) {
        sInitCalled = true;
        Intent intent = new Intent(USER_SERVICE_ACTION).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service != null) {
            context.startService(intent.setComponent(new ComponentName(context, service.serviceInfo.name)));
        }
    }

    /**
     * Binds this device to alias; sequence identifies the request in the SDK's answer.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        sAliasSequence = sequence;
        sAliasCount++;
    }

    // region Recorded state, for tests

    public static boolean isRecordedDebugMode() {
        return sDebugMode;
    }

    public static boolean isRecordedInit() {
        return sInitCalled;
    }

    /** The alias of the last setAlias call, or null. */
    public static String getRecordedAlias() {
        return sAlias;
    }

    /** The sequence of the last setAlias call. */
    public static int getRecordedAliasSequence() {
        return sAliasSequence;
    }

    /** How many times setAlias was called. */
    public static int getRecordedAliasCount() {
        return sAliasCount;
    }

    /** Forgets everything recorded. */
    public static void resetRecorded() {
        sDebugMode = false;
        sInitCalled = false;
        sAlias = null;
        sAliasSequence = 0;
        sAliasCount = 0;
    }

    // endregion
}
