/*
 * Supplies the theme screen's two pages and builds a new fragment each time the pager asks for
 * one.
 */
package app.love.applock.tabview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The theme screen's pages: 0 the gesture themes, 1 the theme feed.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // Any index other than 0 gives GamesFragment; getCount keeps the pager to indexes 0 and 1.
        return index == 0 ? new Theme_frag() : new GamesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
