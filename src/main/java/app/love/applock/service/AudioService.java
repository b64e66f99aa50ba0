/*
 * Counts the vault's hidden audio items, the rows of the table AppLockDatabase.HIDDEN[2].
 */
package app.love.applock.service;

import android.content.Context;

public class AudioService extends HiddenItems {

    public AudioService(Context context) {
        super(context, AppLockDatabase.HIDDEN[2]);
    }

    public long getHideAudioCount() {
        return count();
    }
}
