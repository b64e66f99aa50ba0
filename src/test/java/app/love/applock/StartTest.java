/*
 * Checks the app's launcher entries and where LaunchActivity sends the user. It resolves the
 * launcher intent within this package and expects a separate Vault entry beside LaunchActivity. It
 * then expects the first launch to open StepActivity and, once the first-run flag is cleared, the
 * home.
 */
package app.love.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.love.applock.ui.activity.LaunchActivity;
import app.love.applock.ui.activity.NewUiAppListActivity;
import app.love.applock.ui.activity.StepActivity;
import app.love.applock.ui.activity.VaultActivity;
import app.love.applock.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensFirstRunThenHomeAndVaultHasItsOwnEntry() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The intent is limited to this app's package, so other installed apps' launcher
        // activities are left out.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("secret.app.locker");
        Map<String, String> entries = new HashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            // Entries are keyed by activity class name, with the label each one shows in the
            // launcher.
            entries.put(info.activityInfo.name, info.loadLabel(pm).toString());
        }
        assertEquals("Vault", entries.get(VaultActivity.class.getName()));
        assertTrue(entries.containsKey(LaunchActivity.class.getName()));

        // The first-run flag defaults to true, so a fresh launch goes to StepActivity.
        assertEquals(StepActivity.class.getName(), launch().getComponent().getClassName());
        SharedPreferenceUtil.editIsFirst(false);
        assertEquals(NewUiAppListActivity.class.getName(), launch().getComponent().getClassName());
    }

    private static Intent launch() {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // LaunchActivity finishes right after starting its target, so the started intent is read
        // from its shadow.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
