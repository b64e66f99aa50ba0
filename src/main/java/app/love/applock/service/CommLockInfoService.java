/*
 * Keeps, in the lock_info table, each launchable app's package name with a locked flag of 0 or 1.
 * getCommLockInfoDaoInstance must run first: it opens the database into the db field that every
 * other method reads, and it seeds the table. The counts, the typed listing and the flip then read
 * or change that flag.
 */
package app.love.applock.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lock-info store: each launchable app and whether it is locked.
 */
public class CommLockInfoService {
    private final Context context;
    private SQLiteDatabase db;

    public CommLockInfoService(Context context) {
        this.context = context;
    }

    /** Opens the store and adds, unlocked, each launchable app that it does not hold yet. */
    public void getCommLockInfoDaoInstance() {
        db = AppLockDatabase.get(context).getWritableDatabase();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            ContentValues values = new ContentValues();
            values.put("package_name", info.activityInfo.packageName);
            values.put("locked", 0);
            // CONFLICT_IGNORE keeps an existing row, so a rerun adds only new apps and leaves
            // flags already set unchanged; an app with several launcher activities still gets one
            // row.
            db.insertWithOnConflict(AppLockDatabase.LOCK_INFO, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public long getlockedappcount() {
        return DatabaseUtils.queryNumEntries(db, AppLockDatabase.LOCK_INFO, "locked = ?", new String[]{"1"});
    }

    public long getunlockedappcount() {
        return DatabaseUtils.queryNumEntries(db, AppLockDatabase.LOCK_INFO, "locked = ?", new String[]{"0"});
    }

    /** The apps of a type (0 all, 1 locked, 2 unlocked) by package name, each with its locked flag. */
    public Map<String, Boolean> getlockinfos(int appstype) {
        Map<String, Boolean> apps = new LinkedHashMap<>();
        // Type 1 selects locked = 1, and every other nonzero type selects locked = 0; for type 0
        // the selection and its args are both null, so all rows come back.
        String[] locked = {appstype == 1 ? "1" : "0"};
        // The rows are ordered by package name, and the LinkedHashMap keeps that order for callers
        // that index into its keys.
        try (Cursor cursor = db.query(AppLockDatabase.LOCK_INFO, new String[]{"package_name", "locked"},
                appstype == 0 ? null : "locked = ?", appstype == 0 ? null : locked, null, null, "package_name")) {
            while (cursor.moveToNext()) {
                apps.put(cursor.getString(0), cursor.getInt(1) == 1);
            }
        }
        return apps;
    }

    public void fliplocked(String packageName) {
        // 1 - locked turns 0 into 1 and 1 into 0 in one statement; an unknown package matches no
        // row and changes nothing.
        db.execSQL("UPDATE " + AppLockDatabase.LOCK_INFO + " SET locked = 1 - locked WHERE package_name = ?",
                new Object[]{packageName});
    }
}
