/*
 * Supplies the player screen's tab pages: position 0 gives an info page, 1 batting, 2 bowling and
 * 3 career. Any other position falls back to a new info page. The page count is the tabCount the
 * caller passes, not the number of cases, so a tabCount of 5 shows the info page twice.
 */
package app.player.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.player.career.PlayerBowlingFragment;
import app.player.career.PlayerBattingFragment;
import app.player.career.PlayerCareerFragment;
import app.player.career.PlayerInfoFragment;

public class PlayerPagerAdapter extends FragmentPagerAdapter {



    public int tabCount;

    public PlayerPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount=tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position){
            case 0 :return new PlayerInfoFragment();
            case 1 :
                return new PlayerBattingFragment();
            case 2 :
                return new PlayerBowlingFragment();
            case 3 :
                return new PlayerCareerFragment();

            default:
                return new PlayerInfoFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
