/*
 * Shows a team screen with two tabs, Match and Squad, whose pages come from MatchTabsAdapter in a
 * ViewPager. Team and series names and ids are read from intent extras; the ids go into static
 * fields, and the names are shown only when present. Tab taps and page swipes are linked both
 * ways, and each tab selection also calls ApplicationClass.showNextAd.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.velsario.livescore.ApplicationClass;
import com.google.android.material.tabs.TabLayout;
import com.spinbitapps.mplguide.R;

import ui.adapters.MatchTabsAdapter;

public class team_detais_activity extends AppCompatActivity {
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public String teamName;
    public String seriesName;
    public TextView teamNameView;
    public TextView seriesNameView;
    /**
     * Static, so each launch overwrites both ids, with null when the extra is missing, and they
     * stay readable after this activity is gone.
     */
    public  static  String teamId;
    public  static  String seriesId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.team_detais_activity);
        teamNameView = findViewById(R.id.team_name);
        seriesNameView = findViewById(R.id.serise_name);

        try {
            // getStringExtra returns null for a missing key rather than throwing, so a missing
            // extra simply leaves the field null.
            teamName = getIntent().getStringExtra("team_name");
        } catch (Exception c) {

        }
        try {
            seriesName = getIntent().getStringExtra("seris_name");
        } catch (Exception c) {
        }
        try {
           teamId = getIntent().getStringExtra("team_id");
        } catch (Exception c) {
        }
        try {
            seriesId = getIntent().getStringExtra("serise_id");
        } catch (Exception c) {
        }

        // A null name leaves the text view showing what the layout set.
        if (teamName != null) {
            teamNameView.setText(teamName);
        }
        if (seriesName != null) {
            seriesNameView.setText(seriesName);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        tabLayout = findViewById(R.id.tablayout);

        viewPager = findViewById(R.id.viewpager);
        TabLayout.Tab matchTab = tabLayout.newTab();
        matchTab.setText("Match");
        tabLayout.addTab(matchTab);
        TabLayout.Tab squadTab = tabLayout.newTab();
        squadTab.setText("Squad");
        tabLayout.addTab(squadTab);
        // Built after both tabs are added, so it receives a tab count of 2.
        final MatchTabsAdapter adapter = new MatchTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When a tab is selected, the pager moves to the selected tab's index and
                // ApplicationClass.showNextAd is called with no second argument.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                ApplicationClass.showNextAd(team_detais_activity.this,null);
            }

        });
        // A swipe selects the matching tab, which runs onTabSelected above, so swipes also call
        // showNextAd.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
