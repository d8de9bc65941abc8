package ui.adapters;

import androidx.fragment.app.Fragment;

import b.m.a.j;
import b.m.a.r;

import app.squad.MatchListFragment;
import app.squad.TeamNewsFragment;
import app.squad.TeamSquadFragment;

/**
 * Pager for team tabs: matches, squad, news. The count comes from the caller.
 */
public class MatchTabsAdapter extends r {

    public int tabCount;

    public MatchTabsAdapter(j fm, int totalTabs) {
        super(fm);
        // If totalTabs exceeds 3, the extra positions show a new MatchListFragment.
        this.tabCount = totalTabs;
    }

    @Override
    public Fragment a(int position) {
        switch (position) {
            case 0:
                MatchListFragment matchListFragment = new MatchListFragment();
                return matchListFragment;
            case 1:
                TeamSquadFragment teamSquadFragment = new TeamSquadFragment();
                return teamSquadFragment;
            case 2:
                TeamNewsFragment teamNewsFragment = new TeamNewsFragment();
                return teamNewsFragment;
            default:
                return new MatchListFragment();
        }

    }

    @Override
    public int a() {
        return tabCount;
    }

}
