/*
 * Keeps one process-wide list of activities, in creation order, plus a stored Application, so code
 * outside any activity can reach the newest screen, finish every screen, or restart at the login
 * screen. BaseActivitySimple adds itself in onCreate and removes itself in onDestroy, so the last
 * entry is the newest live activity. setApplication must be called before jump2LoginActvity, which
 * starts the login activity from that Application.
 */
package com.android.commonui.baseui;

import android.app.Application;
import android.content.Intent;

import com.android.common_utils.socket.WsUtils;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager {
    private static List<android.app.Activity> activityList = new LinkedList<android.app.Activity>();

    public static void setApplication(Application application) {
        ActivityManager.application = application;
    }

    private static Application application;

    public static List<android.app.Activity> getActivityList(){
        return activityList;
    }

    public static BaseActivitySimple getLastActivity() {
        // Returns null on an empty list; otherwise the newest entry, cast to BaseActivitySimple.
        if (getActivityList().size() == 0) return null;
        return (BaseActivitySimple) getActivityList().get(getActivityList().size() - 1);
    }

    /**
     * 添加Activity方法
     */
    public static void addActivity(android.app.Activity activity) {
        activityList.add(activity);
    }

    /**
     * 从列表中移除Activity
     */
    public static void removeActivity(android.app.Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public static void exitOtherAcivity() {
        // finish() only schedules destruction, so removeActivity does not run during this loop and
        // the iteration is undisturbed; clear() then empties the list at once.
        for (android.app.Activity activity : activityList) {
            if (activity == null) {
                continue;
            }
            if (activity.isDestroyed()) {
                continue;
            }

            if (activity.isFinishing()) {
                continue;
            }

            activity.finish();
        }
        activityList.clear();
    }

    public static void jump2LoginActvity() {
        try {
            Class<?> aClass = Class.forName("com.drasario.yinbaocw.ui.activit.LoginAct");
            // If the newest activity is already the login screen, returns without finishing
            // anything or starting a second copy.
            if (getLastActivity() != null&&getLastActivity().getClass()!=null&&getLastActivity().getClass() == aClass) {
                return;
            }
            exitOtherAcivity();
            WsUtils.getInstance().closeConnect();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClassName(application, "com.drasario.yinbaocw.ui.activit.LoginAct");
        // NEW_TASK is needed because the start comes from the Application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);

    }
}
