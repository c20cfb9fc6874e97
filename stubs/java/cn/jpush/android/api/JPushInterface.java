/* Stand-in for JPush's JPushInterface (cn.jiguang JPush SDK), not served by any registry: only the members this app calls. */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push-service entry points. There is no push server here: the calls are recorded in static
 * state, which tests read through the getRecorded and isRecorded accessors.
 */
public final class JPushInterface {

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

    public static void init(Context context) {
        sInitCalled = true;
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
