/*
 * Shows a series screen with three tabs (Match, Team, Point-Table) over a ViewPager fed by
 * HomeTabsAdapter. onCreate reads the "id", "name", "pos" and "open_main" extras and stores the
 * id, the title and the pager in public static fields, using fallbacks when no id is given. The
 * tab and page listeners keep tab and page selection in step, and each tab pick reports to
 * AdManager. Back starts MainActivity when "open_main" is 1; otherwise it runs the default back.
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
import ui.adapters.HomeTabsAdapter;

import com.velsario.livescore.ApplicationClass;
import com.google.android.material.tabs.TabLayout;
import com.spinbitapps.mplguide.R;

public class Points_table_Activity extends AppCompatActivity {
    public TextView seriesNameView;
    public Toolbar toolbar;
    /**
     * Static fields, replaced by each new instance's onCreate; they always hold the values of the
     * series screen opened last.
     */
    public static String itemId;
    public static String title;
    public static ViewPager viewPager;
    public TabLayout tabLayout;
    public NoInternetDialog noInternetDialog;
    /**
     * Both default to 0 when their extras are missing.
     */
    public int openMain, position;

    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(Points_table_Activity.this).onAdFinished();
        // This branch starts MainActivity without finishing this activity; the toolbar listener's
        // finish() closes it on that path.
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

        setContentView(R.layout.activity_points_table);

        adContainer = findViewById(R.id.native_ad_container);

        AdManager.getInstance(this).toggleBanner(adContainer);

        seriesNameView = findViewById(R.id.name_serise);

        toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs onBackPressed for the ad hook and the open_main branch, then always
                // finishes.
                Points_table_Activity.this.onBackPressed();
                Points_table_Activity.this.finish();
            }
        });
        Intent intent = getIntent();

        openMain = getIntent().getIntExtra("open_main", 0);
        position = getIntent().getIntExtra("pos", 0);

        String id = intent.getStringExtra("id");
        title = intent.getStringExtra("name");

        // With no "id" extra, itemId becomes "0" and the title becomes "Details", even if a "name"
        // extra was passed: name "X" with no id shows "Details".
        if (id == null) {
            itemId = "0";
        } else {
            itemId = id;
        }

        if (id == null) {
            title = "Details";
        }

        seriesNameView.setText(title);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        NoInternetDialog.Builder builder = new NoInternetDialog.Builder(Points_table_Activity.this);
        builder.setBgGradientStart(Color.parseColor("#f44336"));
        builder.setBgGradientCenter(Color.parseColor("#f44336"));
        builder.setBgGradientEnd(Color.parseColor("#004D92"));
        builder.setCancelable(false);
        noInternetDialog = builder.build();

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Match");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Team");
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("Point-Table");
        tabLayout.addTab(tab3);

        // Built after the three tabs are added, so the adapter is given a count of 3.
        HomeTabsAdapter tabsAdapter = new HomeTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabsAdapter);

        // Only pos 2 changes the opening page; any other value, e.g. 1, leaves the pager on page
        // 0.
        if (position == 2) {
            viewPager.setCurrentItem(2);
            tabLayout.getTabAt(2).select();
        }

        // Added after the opening selection, so that selection neither reports to AdManager nor
        // calls onTabClicked.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AdManager.getInstance(Points_table_Activity.this).onAdFinished();
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                ApplicationClass.onTabClicked(Points_table_Activity.this, null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A swipe selects the matching tab, which fires the listener above and sets the pager to
        // the same page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from the dialog's teardown is swallowed.
            noInternetDialog.onDestroy();
        } catch (Exception e) {

        }
    }
}
