/*
 * Home screen of an app locker that shows how many apps are locked and unlocked and sends taps on
 * six tiles to other screens. Counts are loaded in onResume on a background thread from
 * CommLockInfoService and then posted to the two TextViews on the UI thread. Each tile tap first
 * runs checkPermissions. If usage access or, on Android O and above, overlay permission is
 * missing, a non-cancelable dialog sends the user to system settings. Otherwise the shared
 * interstitial is shown, and only its close callback swaps in a new interstitial and starts the
 * target screen; back press follows the same ad-then-finish path.
 */
package app.love.applock.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.love.applock.service.CommLockInfoService;
import app.love.applock.service.Stepup;
import app.love.applock.utils.AppUtils;

import paradva.nikunj.nikads.view.handling.Base_Banner;
import paradva.nikunj.nikads.view.handling.Base_Interstial;
import paradva.nikunj.nikads.view.i.InterstialListner;

import secret.app.locker.R;

public class NewUiAppListActivity extends AppCompatActivity {

    /**
     * Shared by all six tiles and the back press. Every close callback assigns a new
     * Base_Interstial before acting, so the next tap calls ShowInterstial on that new object
     * rather than on the one just closed.
     */
    Base_Interstial base_interstial;
    TextView tv_unsecure, tv_secure;
    LinearLayout lay_unsecuredapps, lay_securedapps, lay_appwise, lay_b_intruder, lay_b_setting, lay_b_theme;
    /**
     * Read only for the initial labels in onCreate, and nothing in this class assigns them. The
     * screen therefore shows "0 Secured Apps" until the background load in onResume replaces the
     * text.
     */
    int lockcount = 0, unlockcount = 0;
    /**
     * Reassigned with a new service on every onResume, from the background thread.
     */
    CommLockInfoService lockService;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_app_list);

        base_interstial= new Base_Interstial(this);


        // The banner is placed into the adContainer view from the layout just inflated, so it must
        // come after setContentView.
        Base_Banner.Admob(this, findViewById(R.id.adContainer));

        tv_unsecure = findViewById(R.id.tv_unsecure);
        tv_secure = findViewById(R.id.tv_secure);
        lay_securedapps = findViewById(R.id.lay_securedapps);
        lay_unsecuredapps = findViewById(R.id.lay_unsecuredapps);
        lay_appwise = findViewById(R.id.lay_appwise);

        lay_b_intruder = findViewById(R.id.lay_b_intruder);
        lay_b_setting = findViewById(R.id.lay_b_setting);
        lay_b_theme = findViewById(R.id.lay_b_theme);

        tv_secure.setText(lockcount + " Secured Apps");
        tv_unsecure.setText(unlockcount + " Unsecured Apps");




        lay_b_intruder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When a permission is missing, checkPermissions shows its prompt and the tap does
                // nothing else. Navigation happens only from the ad-close callback.
                if (checkPermissions()) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            // The replacement is created before navigating, so when the user
                            // returns to this screen the field already holds a new interstitial
                            // for the next tap.
                            base_interstial = new Base_Interstial(NewUiAppListActivity.this);
                            startActivity(new Intent(NewUiAppListActivity.this,LookMyPrivateActivity.class));



                        }
                    });
                }

            }
        });



        lay_b_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermissions()) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            base_interstial = new Base_Interstial(NewUiAppListActivity.this);

                            startActivity(new Intent(NewUiAppListActivity.this,SettingActivity.class));
                        }
                    });
                    
                    
                }

            }
        });


        lay_b_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermissions()) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            base_interstial = new Base_Interstial(NewUiAppListActivity.this);
                            startActivity(new Intent(NewUiAppListActivity.this, Theme_activity.class));
                        }
                    });

                }
            }
        });


        lay_securedapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkPermissions()) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            base_interstial = new Base_Interstial(NewUiAppListActivity.this);
                            Intent intent= new Intent(NewUiAppListActivity.this,AppListActivity.class);
                            // The secured, unsecured and app-wise tiles open the same
                            // AppListActivity and differ only in this "appstype" extra: 1 here, 2
                            // for unsecured and 0 for app-wise.
                            intent.putExtra("appstype",1);
                            startActivity(intent);

                        }
                    });

                }
            }
        });

        lay_unsecuredapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkPermissions()) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            base_interstial = new Base_Interstial(NewUiAppListActivity.this);
                            Intent intent= new Intent(NewUiAppListActivity.this,AppListActivity.class);
                            intent.putExtra("appstype",2);
                            startActivity(intent);
                                
                            
                        }
                    });
                       

                }

                
            }
        });


        lay_appwise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermissions()) {
                    base_interstial.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            base_interstial = new Base_Interstial(NewUiAppListActivity.this);
                            Intent intent= new Intent(NewUiAppListActivity.this,AppListActivity.class);
                            intent.putExtra("appstype",0);
                            startActivity(intent);
                            
                           

                        }
                    });
                 
                 

                }
            }
        });

    }




    @Override
    protected  void onResume() {
        super.onResume();
        // The DAO setup and both count queries run on AsyncTask's background executor, off the
        // main thread. The TextViews may only be changed on the UI thread, which is why the
        // results are passed back through runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                lockService = new CommLockInfoService(NewUiAppListActivity.this);
                // The DAO is obtained on this service instance before the two count queries below
                // use the same instance.
                lockService.getCommLockInfoDaoInstance();

                // The counts are held in final locals so the inner UI Runnable can capture them.
                // They are longs, so 3 locked apps render as "3 Secured Apps".
                final long lockedcout = lockService.getlockedappcount();
                final long unlockedcount = lockService.getunlockedappcount();

                runOnUiThread(new Runnable() {
                    public void run() {


                        tv_secure.setText(lockedcout + " Secured Apps");
                        tv_unsecure.setText(unlockedcount + " Unsecured Apps");




                    }
                });


            }
        });
    }

    // Shows a permission prompt and returns false while usage access or overlay permission is missing
    private boolean checkPermissions() {
        // Below Lollipop nothing is checked and every tap proceeds. Usage access is checked before
        // overlay, so if both are missing only the usage dialog appears, and the overlay dialog
        // comes on a later tap once usage access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermission()) {
                Dilogue();
                return false;
            }
            // The overlay check is gated at O, so on API 21 to 25 only usage access is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(NewUiAppListActivity.this)) {
                Dilogue_overlay();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a new dialog on every call, so each blocked tap creates its own. The image view and
     * the button do the same thing: open overlay settings, then dismiss.
     */
    private void Dilogue_overlay() {
        Dialog d = new Dialog(NewUiAppListActivity.this);
        // requestFeature has to come before setContentView, or Android throws when content is
        // already set.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close it, so the user can only leave through one of the
        // two views, and both open settings.
        d.setCancelable(false);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        d.setContentView(R.layout.dilogue_permission);

        d.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = d.getWindow();

        ImageView ok = window.findViewById(R.id.ch_pattern);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOverlayPermission();
                d.dismiss();

            }

        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOverlayPermission();
                d.dismiss();

            }

        });
        d.show();

    }

    /**
     * Same dialog as Dilogue_overlay, but both views lead to the usage-access request instead.
     */
    private void Dilogue() {
        Dialog d = new Dialog(NewUiAppListActivity.this);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        d.setContentView(R.layout.dilogue_permission);

        d.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = d.getWindow();

        ImageView ok = window.findViewById(R.id.ch_pattern);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
                d.dismiss();

            }

        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
                d.dismiss();

            }

        });
        d.show();

    }

    private void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        // The result for request code 122 is not handled in this class. A grant takes effect when
        // the next tile tap calls checkPermissions again.
        startActivityForResult(intent, 122);
    }

    private void requestPermission() {
        Toast.makeText(NewUiAppListActivity.this, "Need to request permission", Toast.LENGTH_SHORT).show();
        // The usage-access screen is opened without a package URI, so the user picks this app from
        // the system list. The Stepup service is then started right after the settings screen is
        // launched, whether or not access is granted.
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 0);
        startService(new Intent(NewUiAppListActivity.this, Stepup.class));
    }

    private boolean hasPermission() {
        // Uses the application context rather than the activity for the usage-stats check.
        return AppUtils.hasUsageStatsPermission(getApplicationContext());
    }


    /**
     * Replaces the default back behavior, since super.onBackPressed is not called. The activity
     * finishes only from the ad-close callback.
     */
    public void onBackPressed(){

        base_interstial.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                finish();

            }
        });


    }
}
