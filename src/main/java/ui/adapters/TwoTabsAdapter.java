package ui.adapters;

import androidx.fragment.app.Fragment;

import b.m.a.j;
import b.m.a.r;

import app.squad.HomeFragment;
import app.squad.MoreFragment;

/**
 * Fixed two-page pager: home, then more.
 */
public class TwoTabsAdapter extends r {

    public TwoTabsAdapter(j fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        switch (position) {
            case 0:
                HomeFragment homeFragment = new HomeFragment();
                return homeFragment;
            case 1:
                MoreFragment moreFragment = new MoreFragment();
                return moreFragment;
            // Unreachable while the count stays 2; it falls back to home.
            default:
                return new HomeFragment();
        }

    }

    @Override
    public int a() {
        return 2;
    }

}
