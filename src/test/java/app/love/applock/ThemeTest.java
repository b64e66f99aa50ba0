/*
 * Exercises the theme screen: tab buttons that move a pager and recolour themselves, a grid of
 * three themes where locked ones open a dialog and unlock through the rewarded ad, a list loaded
 * over HTTP from a local server, and static bitmap helpers on Theme_frag. Each screen comes from
 * open(), which runs AsyncTask work inline so the download has finished before any check. Unlock
 * state lives in TinyDB booleans keyed by AppLockApplication.idss entries, and the applied theme
 * is read back through get_newtheme().
 */
package app.love.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.love.applock.tabview.Theme_frag;
import app.love.applock.ui.activity.Theme_activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.handling.Base_Reward;
import secret.app.locker.R;
import util.TinyDB;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();

    /**
     * deliver is static and outlives a test, so it is reset after each one; otherwise a later test
     * would get a delivered reward where it expects a failed ad.
     */
    @After
    public void noReward() {
        Base_Reward.deliver = false;
    }

    private Theme_activity open() {
        // The feed downloads on the main thread, so each test sees it done.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Theme_activity activity = Robolectric.buildActivity(Theme_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return activity;
    }

    @Test
    public void tabsSwitchPagesAndMenuGoesBack() {
        Theme_activity activity = open();
        ViewPager pager = activity.findViewById(R.id.pager);
        Button gesture = activity.findViewById(R.id.ges);
        Button pin = activity.findViewById(R.id.pin);
        // Pin is page 1 and gesture is page 0. The tapped button turns white and the other gets
        // 0x90ffffff, checked in both directions so neither state is left over from the first tap.
        pin.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, pin.getCurrentTextColor());
        assertEquals(0x90ffffff, gesture.getCurrentTextColor());
        gesture.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.WHITE, gesture.getCurrentTextColor());
        assertEquals(0x90ffffff, pin.getCurrentTextColor());
        // The menu button closes the screen.
        activity.findViewById(R.id.btn_menu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridAppliesUnlockedThemesAndUnlocksOthersThroughTheRewardedAd() {
        GridView grid = open().findViewById(R.id.grid_theme);
        // Three themes, with theme 0 applied before any tap.
        assertEquals(3, grid.getAdapter().getCount());
        assertMarks(grid, 0);

        // Theme 1 is not unlocked, so the tap opens the unlock dialog. With deliver false the ad
        // reports failed, which must show the toast and leave both the applied theme (an empty
        // string) and the marks unchanged.
        tap(grid, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_watch).performClick();
        assertEquals("Ads Loading Failed, Please try after sometimes", ShadowToast.getTextOfLatestToast());
        assertEquals("", app.get_newtheme());
        assertMarks(grid, 0);

        // Now the ad reports closed with finished true. That has to apply idss[1] and also store
        // its unlocked flag, which moves the applied mark to 1 and removes its lock.
        Base_Reward.deliver = true;
        tap(grid, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_watch).performClick();
        assertEquals(AppLockApplication.idss[1], app.get_newtheme());
        assertTrue(new TinyDB(app).getBoolean(AppLockApplication.idss[1]));
        assertMarks(grid, 1);

        // Back to the unlocked default theme: no dialog this time.
        new TinyDB(app).putBoolean(AppLockApplication.idss[0], true);
        // Theme 0 is marked unlocked first. Comparing the latest dialog before and after the tap
        // shows that an unlocked theme is applied at once, with no dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        tap(grid, 0);
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(AppLockApplication.idss[0], app.get_newtheme());
        assertMarks(grid, 0);
    }

    private static void tap(GridView grid, int position) {
        // With a null view and an id of 0, only the position reaches the grid's click listener.
        grid.performItemClick(null, position, 0);
    }

    /** Only the applied theme is marked; those not unlocked show the lock. */
    private void assertMarks(GridView grid, int applied) {
        TinyDB tinydb = new TinyDB(app);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build each row fresh from current state. The
            // lock check follows TinyDB, where a missing key reads false, so a theme never stored
            // counts as locked.
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(i == applied, item.findViewById(R.id.applied).getVisibility() == View.VISIBLE);
            assertEquals(!tinydb.getBoolean(AppLockApplication.idss[i]),
                    item.findViewById(R.id.applied_lock).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void feedListsThemesNotInstalledAndNothingWhenDown() throws Exception {
        // No server is running yet, so this first download fails and the list is left with no
        // adapter at all.
        assertNull(((ListView) open().findViewById(R.id.grid_theme1)).getAdapter());

        // Installed on the shadow package manager before any feed loads, so the later list is
        // built while this package is present.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.theme.forest";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Bound on localhost to the port of the themelink URL, so the app's own download reaches
        // this server. Each request path is served from the file at the same path under
        // stubs/themefeed.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                new URL(app.getString(R.string.themelink)).getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/themefeed", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Leaving the screen before the download runs drops the feed without a crash.
            List<Runnable> queued = new ArrayList<>();
            // Tasks are queued instead of run; the screen is built and destroyed, then the queued
            // downloads run and the looper delivers their results to the destroyed screen. The
            // test only needs this to finish without an exception.
            ShadowPausedAsyncTask.overrideExecutor(queued::add);
            Robolectric.buildActivity(Theme_activity.class).setup().destroy();
            queued.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();

            // open() restores inline execution, so this screen loads the feed fully; it must show
            // two rows, the second titled Sunset Lock.
            ListView feed = open().findViewById(R.id.grid_theme1);
            assertEquals(2, feed.getAdapter().getCount());
            View row = feed.getAdapter().getView(1, null, feed);
            assertEquals("Sunset Lock", ((TextView) row.findViewById(R.id.theme_title)).getText().toString());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void bitmapHelpersCropTheCentreAndRejectBadInput() {
        // A 200x100 red bitmap whose columns 50 to 149 are blue. Fitting it to 100x100 keeps the
        // height at 100, and a centred crop keeps columns 50 to 149, so both corners come out
        // blue; a crop taken from either edge would include red columns 0–49 or 150–199.
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        for (int x = 50; x < 150; x++) {
            for (int y = 0; y < 100; y++) {
                wide.setPixel(x, y, Color.BLUE);
            }
        }
        Bitmap square = Theme_frag.scaleCropToFit(wide, 100, 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertEquals(Color.BLUE, square.getPixel(0, 0));
        assertEquals(Color.BLUE, square.getPixel(99, 99));

        // Input that does not decode as base64 must give null rather than throw.
        assertNull(new Theme_frag().StringToBitMap("not base64!"));
        View view = new View(app);
        Drawable drawable = app.getDrawable(R.drawable.norm_model);
        // The same drawable instance has to end up as the background.
        Theme_frag.setViewBackgroundDrawable(view, drawable);
        assertSame(drawable, view.getBackground());
    }
}
