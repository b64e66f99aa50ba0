/*
 * Counts the vault's hidden files, the rows of the table AppLockDatabase.HIDDEN[3].
 */
package app.love.applock.service;

import android.content.Context;

public class FileService extends HiddenItems {

    public FileService(Context context) {
        super(context, AppLockDatabase.HIDDEN[3]);
    }

    public long getHideFileCount() {
        return count();
    }
}
