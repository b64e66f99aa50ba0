package app.love.applock.utils;

import app.love.applock.AppLockApplication;

public class SharedPreferenceUtil {

    /** True until the first run has chosen a lock type. */
    public static boolean readIsFirst() {
        return AppLockApplication.getInstance().getPreferences().getBoolean("is_first", true);
    }

    public static void editIsFirst(boolean isFirst) {
        AppLockApplication.getInstance().getPreferences().edit().putBoolean("is_first", isFirst).apply();
    }
}
