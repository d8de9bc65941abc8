/*
 * Maps pager positions to fresh match-tab fragments, with the page count given by the caller.
 * Positions 0 to 3 each have their own fragment.
 */
package app.cricket.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.squad.HighlightsFragment;
import app.squad.LiveMatchFragment;
import app.squad.MatchDetailsFragment;
import app.squad.ScorecardFragment;
import app.squad.SquadFragment2;

/**
 * Pager for the match tabs: info, squad, live, scorecard, highlight. The count comes from the caller.
 */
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
                return new MatchDetailsFragment();
            case 1:
                return new SquadFragment2();
            case 2:
                return new LiveMatchFragment();
            case 3:
                return new ScorecardFragment();
            // Position 4 and every higher position fall here, so a count above 5 repeats the
            // highlights tab.
            default:
                return new HighlightsFragment();
        }
    }

    @Override
    public int getCount() {
        // The count is not checked against the five fragment cases.
        return tabCount;
    }

}
