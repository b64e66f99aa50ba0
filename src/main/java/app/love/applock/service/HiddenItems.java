package app.love.applock.service;

import android.content.Context;
import android.database.DatabaseUtils;

/**
 * The vault's store of one kind of hidden item: a table of the app's database.
 */
class HiddenItems {
    private final Context context;
    private final String table;

    HiddenItems(Context context, String table) {
        this.context = context;
        this.table = table;
    }

    long count() {
        return DatabaseUtils.queryNumEntries(AppLockDatabase.get(context).getReadableDatabase(), table);
    }
}
