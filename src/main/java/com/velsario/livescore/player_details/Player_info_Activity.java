package com.velsario.livescore.player_details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.spinbitapps.mplguide.R;

import app.player.adapter.PlayerPagerAdapter;

/**
 * Player screen with Info, Batting, Bowling and Career tabs backed by PlayerPagerAdapter.
 */
public class Player_info_Activity extends AppCompatActivity {
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    /**
     * Static fields read by the tab fragments; the latest launch overwrites them.
     */
    public static String playerId;
    /**
     * Reassigned in every onCreate, so it holds the heading of the most recently created player
     * screen.
     */
    public static TextView headingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);
        // Set before the pager is, because each tab reads it when its view is created.
        playerId = getIntent().getStringExtra("player_id");
        headingView = findViewById(R.id.player_heading);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        // Tab order must match the adapter's pages: Info 0, Batting 1, Bowling 2, Career 3.
        for (String title : new String[]{"Info", "Batting", "Bowling", "Career"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The page count comes from the tabs added just above, so adding a title also adds a page.
        viewPager.setAdapter(new PlayerPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // This listener and the page listener below keep tab and page in step: a tab tap moves the
        // pager, and a swipe selects the tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
