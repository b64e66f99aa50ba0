package app.love.applock.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.love.applock.utils.SharedPreferenceUtil;

/**
 * The launcher: the first run picks a lock type, later runs open the home.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SharedPreferenceUtil.readIsFirst() ? StepActivity.class
                : NewUiAppListActivity.class));
        finish();
    }
}
