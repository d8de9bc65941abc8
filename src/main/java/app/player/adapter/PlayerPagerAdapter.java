package app.player.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.player.career.BowlingFragment;
import app.player.career.PlayerBattingFragment;
import app.player.career.PlayerCareerFragment;
import app.player.career.PlayerInfoFragment;

/**
 * Supplies one fragment per tab of the player screen; a new fragment is built on each call, so no
 * tab state is kept here.
 */
public class PlayerPagerAdapter extends FragmentPagerAdapter {



    /**
     * Reported as the page count; positions 0 to 3 map to distinct fragments, so any count above 4
     * shows extra info pages.
     */
    public int tabcount;

    /**
     * The count comes from the caller and is not checked against the four cases below.
     */
    public PlayerPagerAdapter(FragmentManager fm, int tabcount) {
        super(fm);
        this.tabcount=tabcount;
    }

    @Override
    public Fragment getItem(int position) {

        // Position order fixes the tab order: info, batting, bowling, career.
        switch (position){
            case 0 :PlayerInfoFragment playerInfoFragment=new PlayerInfoFragment();
                return playerInfoFragment;
            case 1 :
                PlayerBattingFragment playerBattingFragment=new PlayerBattingFragment();
                return playerBattingFragment;
            case 2 :
                BowlingFragment bowlingFragment=new BowlingFragment();
                return bowlingFragment;
            case 3 :
                PlayerCareerFragment playerCareerFragment=new PlayerCareerFragment();
                return playerCareerFragment;

            // Any position outside 0 to 3 falls back to the info page instead of failing.
            default:
                PlayerInfoFragment playerInfoFragment1=new PlayerInfoFragment();
                return playerInfoFragment1;
        }
    }

    @Override
    public int getCount() {
        return tabcount;
    }
}
