/*
 * Hosts the paged news list (FeedFragment) in news_container under a toolbar whose back arrow
 * finishes the activity.
 */
package com.velsario.livestraming.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.squad.FeedFragment;
import com.spinbitapps.mplguide.R;

/**
 * The "cricket news" category: hosts the paged news list (FeedFragment) under a toolbar with a
 * back arrow.
 */
public class CricketNewsActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_news);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing FeedFragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_container, new FeedFragment()).commit();
        }
    }
}
