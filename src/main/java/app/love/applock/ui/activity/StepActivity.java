/*
 * First-run screen where the user picks a lock style, PIN or gesture pattern. onCreate inflates
 * the layout, loads a native ad into adContainer, wires both choice rows to onClickEvent and
 * requests network-state, camera and storage permissions if any of the three is missing. A tap on
 * a row checks the same three permissions again. When all are granted, it shows an interstitial
 * and, in its close callback, stores the chosen theme drawable on the application, opens the
 * matching setup screen, finishes itself and clears the first-run flag. If any permission is
 * missing, the tap only requests them again.
 */
package app.love.applock.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.love.applock.AppLockApplication;
import app.love.applock.ui.BaseActivity;
import app.love.applock.utils.LangUtils;
import app.love.applock.utils.SharedPreferenceUtil;

import paradva.nikunj.nikads.view.handling.Base_Interstial;
import paradva.nikunj.nikads.view.handling.Native;
import paradva.nikunj.nikads.view.i.InterstialListner;

import secret.app.locker.R;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class StepActivity extends BaseActivity {

    /**
     * Created in onCreate, before any click can reach onClickEvent, which calls it without a null
     * check.
     */
    Base_Interstial base_interstial;

    private LinearLayout layoutPattern, layoutPinLock;
    private RelativeLayout layoutSetting;
    /**
     * Alias of this, kept so the anonymous close callbacks can build Intents and start activities
     * from it.
     */
    private StepActivity mContext;
    /**
     * Read when the activity object is constructed, before onCreate runs; settheme on it records
     * which lock style was picked.
     */
    private AppLockApplication appLockApplication = AppLockApplication.getInstance();
    boolean isCn;
    Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        base_interstial = new Base_Interstial(this);

        // Both translucent flags exist only from API 19, so the clearing is limited to KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clear translucent status and navigation bars
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_step);
        // Placed after setContentView because findViewById finds nothing before the layout is
        // inflated.
        Native.Admob_mix_3001(this, findViewById(R.id.adContainer), null);

        setStatusBarMargin(findViewById(R.id.layout_setting));

        mContext = this;
        isCn = LangUtils.isChinese();
        initView();

        // If any one of the three permissions is not granted, all three are requested together
        // under request code 512, including any already held.
        if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                == PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                == PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PERMISSION_GRANTED) {
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 512);
        }
    }

    @Override
    public void onClickEvent(View v) {
        // Both cases share one gate: a choice is acted on only when all three permissions are
        // granted. Otherwise the permissions are requested and the method returns early, so
        // super.onClickEvent is skipped for that tap.
        switch (v.getId()) {
            case R.id.layoutPinLock:

                if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                        == PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                        == PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PERMISSION_GRANTED) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            // Nothing is saved or opened until the interstitial closes; the theme
                            // is stored before NumberCreateActivity starts.
                            appLockApplication.settheme(R.drawable.norm_model);
                            Intent intent = new Intent(mContext, NumberCreateActivity.class);
                            intent.putExtra("change_flag", false);
                            startActivity(intent);
                            finish();
                            // The first-run flag is cleared only here and in the pattern branch,
                            // after a choice has gone through.
                            SharedPreferenceUtil.editIsFirst(false);
                        }
                    });

                } else {

                    requestPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 512);
                    return;
                }


                break;
            case R.id.layoutPattern:

                if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                        == PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                        == PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PERMISSION_GRANTED) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            // Same flow as the PIN case, but it uses the gesture pattern drawable
                            // and GestureCheckActivity, and the Intent carries no extras.
                            appLockApplication.settheme(R.drawable.gesture_pattern_model);
                            startActivity(new Intent(mContext, GestureCheckActivity.class));
                            finish();
                            SharedPreferenceUtil.editIsFirst(false);
                        }
                    });

                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 512);
                    return;
                }
                break;
        }
        // Reached for ids other than the two rows, or after a granted tap has queued the
        // interstitial.
        super.onClickEvent(v);
    }

    private void initView() {
        layoutSetting = findViewById(R.id.layout_setting);
        layoutPattern = findViewById(R.id.layoutPattern);
        layoutPinLock = findViewById(R.id.layoutPinLock);

        // Both rows go to one handler, which tells them apart by view id.
        layoutPattern.setOnClickListener(this::onClickEvent);
        layoutPinLock.setOnClickListener(this::onClickEvent);
    }

}
