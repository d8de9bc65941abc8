/*
 * Shows a match screen with five tabs over a ViewPager. onCreate reads the match extras, stores
 * match id and data path in public static fields, and shows the two team names and the match
 * description. It then builds the tabs and a MatchTabsAdapter sized to the tab count, opening on
 * the "Live" tab. A tab listener moves the pager when a tab is picked, and a page listener moves
 * the tab when the user swipes. Back either starts MainActivity or does the default back,
 * depending on the "open_main" extra.
 */
package com.velsario.livescore.activity;

import am.appwise.components.ni.NoInternetDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.cricket.ui.adapters.MatchTabsAdapter;

import com.velsario.livescore.ApplicationClass;
import com.google.android.material.tabs.TabLayout;
import com.spinbitapps.mplguide.R;

public class Open_match_Activity extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Static, so each new instance's onCreate overwrites them; the values always belong to the
     * match opened last.
     */
    public static String matchId;
    public static String dataPath;
    public TextView team1View, team2View,matchDescView ;
    public String team1, team2,matchDesc;
    public NoInternetDialog noInternetDialog;
    /**
     * Comes from the "open_main" extra and defaults to 0; only the value 1 changes what back does.
     */
    public int openMain;
    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        // With openMain 1 this starts MainActivity and does not finish this activity itself; the
        // toolbar listener's finish() is what closes it on that path.
        AdManager.getInstance(Open_match_Activity.this).onAdFinished();
        if (openMain == 1) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_open_match);

        adContainer = findViewById(R.id.native_ad_container);
        // The banner is placed into the native ad container once per onCreate.
        AdManager.getInstance(this).toggleBanner(adContainer);
        Intent intent = getIntent();
        intent.getIntExtra("position", 0);
        dataPath = getIntent().getStringExtra("datapath");
        matchId = intent.getStringExtra("match_id");
        intent.getStringArrayExtra("status");
        intent.getStringExtra("series_id");
        matchDesc = intent.getStringExtra("mumn");
        team1 = intent.getStringExtra("team_1");
        team2 = intent.getStringExtra("team_2");
        openMain = intent.getIntExtra("open_main", 0);
        team1View = findViewById(R.id.team_1);
        team2View = findViewById(R.id.team_2);
        matchDescView = findViewById(R.id.mumn);

        // toUpperCase throws a NullPointerException if the "team_1" or "team_2" extra is missing,
        // so callers must pass both.
        team1View.setText(team1.toUpperCase());
        team2View.setText(team2.toUpperCase());
        matchDescView.setText(matchDesc);

        toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes after onBackPressed, so the toolbar arrow closes this screen even when
                // onBackPressed only started MainActivity.
                Open_match_Activity.this.onBackPressed();
                Open_match_Activity.this.finish();
            }
        });

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        NoInternetDialog.Builder builder = new NoInternetDialog.Builder(Open_match_Activity.this);
        builder.setBgGradientStart(Color.parseColor("#f44336"));
        builder.setBgGradientCenter(Color.parseColor("#f44336"));
        builder.setBgGradientEnd(Color.parseColor("#004D92"));
        builder.setCancelable(false);
        noInternetDialog = builder.build();

        // Tab order sets the page indices: Info 0, Squad 1, Live 2, Scorecard 3, Highlight 4. All
        // tabs are added before the adapter is built, because the adapter takes its page count (5)
        // from tabLayout.getTabCount().
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Info");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Squad");
        tabLayout.addTab(tab2);

        TabLayout.Tab live = tabLayout.newTab();
        live.setText("Live");
        tabLayout.addTab(live);

        TabLayout.Tab scorecard = tabLayout.newTab();
        scorecard.setText("Scorecard");
        tabLayout.addTab(scorecard);

        TabLayout.Tab highlight = tabLayout.newTab();
        highlight.setText("Highlight");
        tabLayout.addTab(highlight);

        MatchTabsAdapter tabsAdapter = new MatchTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabsAdapter);

        // Index 2 is "Live". Both pager and tab are set here because the sync listeners are added
        // only afterwards, so this first selection also skips the ad hook.
        viewPager.setCurrentItem(2);
        tabLayout.getTabAt(2).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab pick reports to AdManager and calls ApplicationClass.onTabClicked
                // before or while the page changes.
                AdManager.getInstance(Open_match_Activity.this).onAdFinished();
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                ApplicationClass.onTabClicked(Open_match_Activity.this, null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A swipe selects the matching tab, which fires the listener above; that listener sets the
        // pager to the page it already shows.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            noInternetDialog.onDestroy();
        } catch (Exception e) {

        }
    }
}
