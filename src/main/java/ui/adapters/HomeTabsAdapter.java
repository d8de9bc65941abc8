/*
 * Supplies the pages of a four-tab pager. Each position maps to one fragment, and a new instance
 * is built whenever the pager asks for that position. The caller, not the switch, sets how many
 * pages the pager shows.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.squad.PointsTableFragment;
import app.squad.ScheduleFragment;
import app.squad.SeriesStatsFragment;
import app.squad.SeriesTeamFragment;

public class HomeTabsAdapter extends FragmentPagerAdapter {

    public int tabCount;

    public HomeTabsAdapter(FragmentManager fm, int totalTabs) {
        super(fm);
        this.tabCount = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ScheduleFragment();
            case 1:
                return new SeriesTeamFragment();
            case 2:
                return new PointsTableFragment();
            case 3:
                return new SeriesStatsFragment();
            // Any position outside 0 to 3, such as 4 when totalTabs is 5, repeats the schedule
            // page.
            default:
                return new ScheduleFragment();
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }

}
