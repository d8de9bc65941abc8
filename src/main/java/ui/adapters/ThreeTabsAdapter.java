/*
 * Backs a fixed three-page pager of category, home and more fragments, building a new instance
 * each time the pager requests a position.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.category.ui.CategoryFragment;
import app.squad.HomeFragment;
import app.squad.MoreFragment;

public class ThreeTabsAdapter extends FragmentPagerAdapter {

    public ThreeTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CategoryFragment();
            case 1:
                return new HomeFragment();
            case 2:
                return new MoreFragment();
            // The pager asks only for positions below getCount, so this branch answers only direct
            // calls with other values.
            default:
                return new CategoryFragment();
        }

    }

    @Override
    public int getCount() {
        return 3;
    }

}
