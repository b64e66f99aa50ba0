package app.love.applock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.love.applock.service.AppLockDatabase;

/**
 * The application: holds the chosen lock type's theme and the applied theme id.
 */
public class AppLockApplication extends Application {

    /** The ids of the stock themes; the first is the default theme. */
    public static String[] idss = {"16f94da-44990-4792-4476c-h9kljnsdfg0706",
            "2a7c3e1-51882-4f13-8842d-k3mnbvcxz0815", "3b8d4f2-62773-4a24-9953e-p5qwertyu0924"};

    private static AppLockApplication instance;

    /** Opened by AppLockDatabase.get. */
    public AppLockDatabase database;

    public static AppLockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences("applock", Context.MODE_PRIVATE);
    }

    /** Stores the lock screen's model drawable: the PIN or the pattern model. */
    public void settheme(int drawable) {
        getPreferences().edit().putInt("theme", drawable).apply();
    }

    /** The applied theme's id, or "" when none was applied. */
    public String get_newtheme() {
        return getPreferences().getString("newtheme", "");
    }

    public void set_newtheme(String id) {
        getPreferences().edit().putString("newtheme", id).apply();
    }
}
