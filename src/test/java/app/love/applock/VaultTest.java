/*
 * Checks the vault screen against rows written straight into the app's SQLite tables. The screen
 * turns the row counts of four tables into four text lines, opens one hide screen per tile, and
 * counts again on resume. Rows inserted before the screen is built are read by setup(); a later
 * insert shows only after a pause and resume.
 */
package app.love.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import app.love.applock.files.activity.AudioHideActivity;
import app.love.applock.files.activity.FileHideActivity;
import app.love.applock.files.activity.PicHideActivity;
import app.love.applock.files.activity.VideoHideActivity;
import app.love.applock.service.AppLockDatabase;
import app.love.applock.ui.activity.VaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import secret.app.locker.R;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /**
     * The same database the screen reads, so rows added here are what it counts.
     */
    private final SQLiteDatabase db = AppLockDatabase.get(RuntimeEnvironment.getApplication()).getWritableDatabase();

    private void hide(String table, String path) {
        // Only the path column is given a value.
        ContentValues values = new ContentValues();
        values.put("path", path);
        db.insert(table, null, values);
    }

    @Test
    public void showsHiddenCountsAndOpensEachKind() {
        hide("hide_image", "/sdcard/a.jpg");
        hide("hide_image", "/sdcard/b.jpg");
        hide("hide_file", "/sdcard/c.pdf");
        ActivityController<VaultActivity> controller = Robolectric.buildActivity(VaultActivity.class).setup();
        VaultActivity vault = controller.get();
        // Two image rows and one file row give these lines in image, video, audio, file order,
        // with the empty tables showing 0.
        assertLines(vault, "2 pictures", "0 files", "0 files", "1 files");

        int[] tiles = {R.id.view_image, R.id.view_video, R.id.view_audio, R.id.view_file};
        Class<?>[] screens = {PicHideActivity.class, VideoHideActivity.class, AudioHideActivity.class, FileHideActivity.class};
        // Tiles and screens pair by index, so reordering one array without the other breaks the
        // check.
        for (int i = 0; i < tiles.length; i++) {
            vault.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
        }
        // Inserted after setup, so the video line can change only because resume reloads the
        // counts.
        hide("hide_video", "/sdcard/d.mp4");
        controller.pause().resume();
        assertLines(vault, "2 pictures", "1 files", "0 files", "1 files");

        // Back closes the vault.
        vault.onBackPressed();
        assertTrue(vault.isFinishing());
    }

    private static void assertLines(VaultActivity vault, String... lines) {
        // Same order as the expected strings the caller passes in: image, video, audio, file.
        int[] ids = {R.id.txt_image, R.id.txt_video, R.id.txt_audio, R.id.txt_file};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(lines[i], ((TextView) vault.findViewById(ids[i])).getText().toString());
        }
    }
}
