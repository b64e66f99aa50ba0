package app.love.applock.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the lock info of each launchable app, and a table of hidden items per kind
 * for the vault.
 */
public class AppLockDatabase extends SQLiteOpenHelper {

    static final String LOCK_INFO = "lock_info";
    public static final String[] HIDDEN = {"hide_image", "hide_video", "hide_audio", "hide_file"};

    private static AppLockDatabase instance;

    public static synchronized AppLockDatabase get(Context context) {
        if (instance == null) {
            instance = new AppLockDatabase(context.getApplicationContext());
        }
        return instance;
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
