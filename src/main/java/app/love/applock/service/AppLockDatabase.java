package app.love.applock.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.love.applock.AppLockApplication;

/**
 * The app's database: the lock info of each launchable app, and a table of hidden items per kind
 * for the vault.
 */
public class AppLockDatabase extends SQLiteOpenHelper {

    static final String LOCK_INFO = "lock_info";
    public static final String[] HIDDEN = {"hide_image", "hide_video", "hide_audio", "hide_file"};

    /** The application's one open database. */
    public static synchronized AppLockDatabase get(Context context) {
        AppLockApplication app = (AppLockApplication) context.getApplicationContext();
        if (app.database == null) {
            app.database = new AppLockDatabase(app);
        }
        return app.database;
    }

    private AppLockDatabase(Context context) {
        super(context, "applock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + LOCK_INFO + " (package_name TEXT PRIMARY KEY, locked INTEGER NOT NULL)");
        for (String table : HIDDEN) {
            db.execSQL("CREATE TABLE " + table + " (path TEXT PRIMARY KEY)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
