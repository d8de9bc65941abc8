/*
 * Maps three pager positions to a match list, a squad and a news fragment, building a new instance
 * on each request. The caller sets the page count through tabCount.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.squad.MatchListFragment;
import app.squad.TeamNewsFragment;
import app.squad.TeamSquadFragment;

public class MatchTabsAdapter extends FragmentPagerAdapter {

    public int tabCount;

    public MatchTabsAdapter(FragmentManager fm, int totalTabs) {
        super(fm);
        this.tabCount = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MatchListFragment();
            case 1:
                return new TeamSquadFragment();
            case 2:
                return new TeamNewsFragment();
            // Positions past 2, such as 3 when totalTabs is 4, fall back to the match list page.
            default:
                return new MatchListFragment();
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }

}
