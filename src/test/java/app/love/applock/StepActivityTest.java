/*
 * Drives the first-run setup screen under Robolectric. One test leaves permissions ungranted and
 * checks that the screen requests them and that a lock-type tap only asks again. The other grants
 * them first and checks that each tap stores a theme resource id, opens the matching screen,
 * finishes and ends the first run.
 */
package app.love.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import app.love.applock.ui.activity.GestureCheckActivity;
import app.love.applock.ui.activity.NumberCreateActivity;
import app.love.applock.ui.activity.StepActivity;
import app.love.applock.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import secret.app.locker.R;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {
    /**
     * The exact set and order the screen must request. The check below compares them as lists, so
     * adding, dropping or reordering one in the activity fails the test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void withoutPermissionsAsksForThemAndGoesNowhere() {
        // No permissions are granted yet, so setup() alone has to trigger the request, with
        // request code 512 and exactly this array.
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(512, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));

        // The user denies them; the tap asks again.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // With permissions still missing, the tap must not reach a lock screen. The only started
        // activity is a fresh permission request, and the null check after it proves nothing else
        // was queued.
        activity.findViewById(R.id.layoutPattern).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        // Nothing was chosen, so the screen stays open and the first-run flag stays true.
        assertFalse(activity.isFinishing());
        assertTrue(SharedPreferenceUtil.readIsFirst());
    }

    @Test
    public void pinAndPatternStoreTheirModelOpenTheirScreenAndEndTheFirstRun() {
        // Granted before the build so setup() finds them and makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        // Setup has to have given the settings block a positive top margin.
        assertTrue(((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.layout_setting).getLayoutParams()).topMargin > 0);

        activity.findViewById(R.id.layoutPinLock).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberCreateActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, not only when it is true.
        assertFalse(next.getBooleanExtra("change_flag", true));
        assertTrue(activity.isFinishing());
        // One tap both finishes the screen and ends the first run, and it stores norm_model's id
        // under the theme key; the default of 0 makes a missing key fail.
        assertFalse(SharedPreferenceUtil.readIsFirst());
        assertEquals(R.drawable.norm_model, AppLockApplication.getInstance().getPreferences().getInt("theme", 0));

        // A second instance in the same test shares the preferences, so the pattern path runs
        // after the first run has already ended and must still overwrite the theme key.
        activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        activity.findViewById(R.id.layoutPattern).performClick();
        assertEquals(GestureCheckActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(R.drawable.gesture_pattern_model, AppLockApplication.getInstance().getPreferences().getInt("theme", 0));
    }
}
