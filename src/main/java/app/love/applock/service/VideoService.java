/*
 * Counts the vault's hidden videos, the rows of the table AppLockDatabase.HIDDEN[1].
 */
package app.love.applock.service;

import android.content.Context;

public class VideoService extends HiddenItems {

    public VideoService(Context context) {
        super(context, AppLockDatabase.HIDDEN[1]);
    }

    public long getHideVideoCount() {
        return count();
    }
}
