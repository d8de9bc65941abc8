/*
 * Supplies the rankings pager's pages by position, creating a new fragment for each of four
 * positions and reporting whatever page count its creator passed in.
 */
package app.rankings;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.cricket.ranking.BowlerFragment;
import app.cricket.ranking.BatsmanRankingFragment;
import app.cricket.ranking.RankingFragment;
import app.cricket.ranking.TeamRankingFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count=count;
    }

    // page shown for the given tab position
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:return new BatsmanRankingFragment();
            case 1:return new BowlerFragment();
            case 2:return new RankingFragment();
            case 3:return new TeamRankingFragment();
        }
        // Any position outside 0 to 3 falls back to the batsman page, so a count above 4 repeats
        // that page rather than failing.
        return new BatsmanRankingFragment();
    }

    // number of pages
    @Override
    public int getCount() {
        return count;
    }
}
