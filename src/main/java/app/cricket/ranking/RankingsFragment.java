/*
 * Builds the rankings screen from a TabLayout of four tabs over a ViewPager whose pages come from
 * TabPagerAdapter, with the two kept in step. Tab taps move the pager, and swipes select the
 * matching tab through TabLayoutOnPageChangeListener.
 */
package app.cricket.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.rankings.TabPagerAdapter;
import com.velsario.livescore.ApplicationClass;
import com.google.android.material.tabs.TabLayout;
import com.spinbitapps.mplguide.R;

public class RankingsFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.icc_rankings_fragment, container, false);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        // Tab order here must match the positions in TabPagerAdapter.getItem: 0 Batsman, 1 Bowler,
        // 2 All Rounders, 3 Teams.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Batsman");
        tabLayout.addTab(tab);
       tab = tabLayout.newTab();
        tab.setText("Bowler");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("All Rounders");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("Teams");
        tabLayout.addTab(tab);

        // Page count is taken from the tab count, 4 here; a fifth tab without a matching getItem
        // case would show the batsman page.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);



        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs on every selection, including one made by a swipe through the page-change
                // listener below, before the pager moves and openActivity gets a null intent.
                AdManager.getInstance(RankingsFragment.this.requireActivity()).onAdFinished();
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                ApplicationClass.openActivity(RankingsFragment.this.requireActivity(), null);
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        return view;

    }
}
