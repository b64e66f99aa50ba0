/*
 * Screen with a two-page ViewPager filled by TabsPagerAdapter, with the ges and pin buttons acting
 * as tabs. Each button jumps to its page, and a page-change listener restyles both buttons so the
 * selected one is larger and fully white while the other is smaller and translucent. The menu
 * action view and the system back key both go through onBackPressed, which shows an interstitial
 * and finishes only in its close callback. An optional theme1 string is read from the launching
 * Intent's extras.
 */
package app.love.applock.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.love.applock.tabview.TabsPagerAdapter;
import app.love.applock.ui.BaseActivity;
import app.love.applock.ui.widget.actionview.ActionView;

import paradva.nikunj.nikads.view.handling.Base_Interstial;
import paradva.nikunj.nikads.view.i.InterstialListner;

import secret.app.locker.R;

public class Theme_activity extends BaseActivity {
    /**
     * Stays null unless the launching Intent carries a theme1 extra.
     */
    String theme1 = null;

    /**
     * The adapter that provides the fragments for each of the sections.
     */
    private TabsPagerAdapter mAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;

    ActionView actionView;

    Button gesture, pin;

    Window window;
    Base_Interstial base_interstial;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        base_interstial=new Base_Interstial(this);

        // setNavigationBarColor exists only from API 21, hence the Lollipop check; the navigation
        // bar is made opaque black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
        setContentView(R.layout.activity_theme);

        // Both a missing extras bundle and a missing "theme1" key leave theme1 null. The exception is
        // swallowed.
        try {
            theme1 = getIntent().getExtras().getString("theme1");
        }catch (Exception ex){}
        gesture= findViewById(R.id.ges);
        pin= findViewById(kankan.wheel.R.id.pin);

        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager=  findViewById(R.id.pager);
        actionView= findViewById(R.id.btn_menu);
        // Routed through onBackPressed, so the menu button gets the same interstitial-then-finish
        // path as the back key.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onBackPressed();
            }
        });
        viewPager.setAdapter(mAdapter);
        gesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page indices match onPageSelected below: 0 is the gesture tab, and any other
                // index is the pin tab.
                viewPager.setCurrentItem(0);
            }
        });
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        // onPageSelected fires when the page changes. Until the first change, the tab styling is
        // whatever the layout sets.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlight the tab of the selected page
                if (position==0)
                {
                    gesture.setTextColor(Color.WHITE);
                    // setTextSize(float) takes sp units, so the selected tab is 20sp against 18sp
                    // for the other.
                    gesture.setTextSize(20);
                    pin.setTextSize(18);
                    // 0x90ffffff is white with alpha 0x90, which is 144 of 255 or about 56%
                    // opaque. It marks the tab that is not selected.
                    pin.setTextColor(0x90ffffff);
                }
                else{

                    pin.setTextSize(20);
                    gesture.setTextSize(18);
                    pin.setTextColor(Color.WHITE);
                    gesture.setTextColor(0x90ffffff);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish at once; finish runs only when the interstitial's close callback
        // fires.
        base_interstial.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                finish();
            }
        });
    }
}
