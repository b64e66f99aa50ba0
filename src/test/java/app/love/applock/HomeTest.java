/*
 * Robolectric tests of the home screen. They check that its lock counts follow flips made in the
 * app list, that each tile opens its target screen with the right appstype extra, and that the
 * permission dialog opens the usage-access or overlay settings and starts Stepup. Each test begins
 * with usage access and overlay drawing granted, and the permission test withdraws them.
 * Apps.install provides the installed apps, and Apps.await waits for text that the home fills in
 * later.
 */
package app.love.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.love.applock.service.Stepup;
import app.love.applock.ui.activity.AppListActivity;
import app.love.applock.ui.activity.LookMyPrivateActivity;
import app.love.applock.ui.activity.NewUiAppListActivity;
import app.love.applock.ui.activity.SettingActivity;
import app.love.applock.ui.activity.Theme_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import secret.app.locker.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        // Both permissions are granted by default so that the tiles start their screens instead of
        // showing the permission dialog.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void countsFollowTheAppListsLockFlips() throws Exception {
        Apps.install("com.example.mail", "Mail");
        Apps.install("com.example.chat", "Chat");
        ActivityController<NewUiAppListActivity> home = Robolectric.buildActivity(NewUiAppListActivity.class).setup();
        // The store holds the two apps and this one, all unlocked.
        assertCounts(home.get(), "0 Secured Apps", "3 Unsecured Apps");

        home.get().findViewById(R.id.lay_unsecuredapps).performClick();
        // The unsecured tile opens AppListActivity with appstype 2.
        ListView unlocked = openList(shadowOf(home.get()).getNextStartedActivity(), 2);
        assertEquals(3, unlocked.getCount());
        // Rows are sorted by package name, so com.example.chat comes before com.example.mail and
        // this app.
        assertEquals("Chat", unlocked.getItemAtPosition(0));
        // Tapping row 0 locks Chat, and the rebuilt unlocked list drops it, leaving 2 rows.
        unlocked.performItemClick(null, 0, 0);
        assertEquals(2, unlocked.getAdapter().getCount());

        // The test expects the home to show the changed counts, 1 locked and 2 unlocked, after a
        // pause and resume.
        home.pause().resume();
        assertCounts(home.get(), "1 Secured Apps", "2 Unsecured Apps");
        // The locked list holds only Chat, and its row is checked because its flag is now 1.
        ListView locked = openList(new Intent(app, AppListActivity.class).putExtra("appstype", 1), 1);
        assertEquals("Chat", locked.getItemAtPosition(0));
        assertTrue(locked.isItemChecked(0));
        // Type 0 lists all three apps, whatever their flags.
        assertEquals(3, openList(new Intent(app, AppListActivity.class).putExtra("appstype", 0), 0).getCount());
    }

    @Test
    public void eachTileOpensItsScreenAndBackFinishes() {
        NewUiAppListActivity home = Robolectric.buildActivity(NewUiAppListActivity.class).setup().get();
        // Each row holds the tile's view id, the expected activity class and the expected appstype
        // extra, where -1 means the intent carries none.
        Object[][] tiles = {{R.id.lay_b_intruder, LookMyPrivateActivity.class, -1},
                {R.id.lay_b_setting, SettingActivity.class, -1}, {R.id.lay_b_theme, Theme_activity.class, -1},
                {R.id.lay_securedapps, AppListActivity.class, 1}, {R.id.lay_unsecuredapps, AppListActivity.class, 2},
                {R.id.lay_appwise, AppListActivity.class, 0}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            // The -1 default of getIntExtra matches the tiles that send no appstype.
            assertEquals(tile[2], next.getIntExtra("appstype", -1));
        }
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void missingPermissionsShowTheDialogThatOpensTheirSettings() {
        // Usage access is denied, while overlay drawing stays granted from the @Before.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        NewUiAppListActivity home = Robolectric.buildActivity(NewUiAppListActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.lay_b_setting).performClick();
        // With a permission missing, the tile shows a dialog instead of starting its screen.
        assertNull(shadow.getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // OK opens the usage-access settings for a result with request code 0, shows a toast and
        // starts Stepup.
        ShadowActivity.IntentForResult usage = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.getAction());
        assertEquals(0, usage.requestCode);
        assertEquals("Need to request permission", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Stepup.class.getName(), service.getComponent().getClassName());

        // Stepup waits for usage access, then brings the home back and stops.
        shadowOf(app).clearNextStartedActivities();
        // The service is built from the intent that was started and gets one start command, which
        // posts its first check a second later.
        ServiceController<Stepup> stepup = Robolectric.buildService(Stepup.class, service).create().startCommand(0, 1);
        // Two seconds pass with access still denied, so the repeated checks start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Within one more second, a check sees the grant, starts the home and stops the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NewUiAppListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(stepup.get()).isStoppedBySelf());

        // Usage access is granted by now, so only the overlay permission is missing.
        ShadowSettings.setCanDrawOverlays(false);
        home.findViewById(R.id.lay_b_setting).performClick();
        assertNull(shadow.getNextStartedActivity());
        // In this dialog, the ch_pattern view opens the overlay settings for this package with
        // request code 122.
        ShadowDialog.getLatestDialog().findViewById(R.id.ch_pattern).performClick();
        ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals("package:secret.app.locker", overlay.intent.getDataString());
        assertEquals(122, overlay.requestCode);
    }

    /**
     * Checks that the intent targets AppListActivity with the given appstype, then starts that
     * screen and returns the ListView it set as its content.
     */
    private static ListView openList(Intent intent, int appstype) {
        assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(appstype, intent.getIntExtra("appstype", -1));
        ViewGroup content = Robolectric.buildActivity(AppListActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        return (ListView) content.getChildAt(0);
    }

    /**
     * Waits for both labels, which the home fills in later, then asserts them, so a timeout still
     * fails and shows the actual text.
     */
    private static void assertCounts(NewUiAppListActivity home, String secured, String unsecured) throws Exception {
        TextView tvSecure = home.findViewById(R.id.tv_secure);
        TextView tvUnsecure = home.findViewById(R.id.tv_unsecure);
        Apps.await(() -> tvSecure.getText().toString().equals(secured) && tvUnsecure.getText().toString().equals(unsecured));
        assertEquals(secured, tvSecure.getText().toString());
        assertEquals(unsecured, tvUnsecure.getText().toString());
    }
}
