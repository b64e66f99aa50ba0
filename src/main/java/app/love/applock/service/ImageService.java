/*
 * Counts the vault's hidden images, the rows of the table AppLockDatabase.HIDDEN[0].
 */
package app.love.applock.service;

import android.content.Context;

public class ImageService extends HiddenItems {

    public ImageService(Context context) {
        super(context, AppLockDatabase.HIDDEN[0]);
    }

    public long getHideImageCount() {
        return count();
    }
}
