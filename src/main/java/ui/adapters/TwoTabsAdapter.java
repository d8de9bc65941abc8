/*
 * Backs a fixed two-page pager of home and more fragments, building a new instance for each
 * position requested.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.squad.HomeFragment;
import app.squad.MoreFragment;

public class TwoTabsAdapter extends FragmentPagerAdapter {

    public TwoTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new MoreFragment();
            // Reached only by direct calls with a position other than 0 or 1.
            default:
                return new HomeFragment();
        }

    }

    @Override
    public int getCount() {
        return 2;
    }

}
