/*
 * Shows a start screen with three image buttons and two ad slots, and every button tap opens
 * MainActivity with an integer "frag" extra that picks the screen to show there. The "status"
 * value in the "admobad" preferences, default "1", picks the layout: at "0" the start button is
 * hidden and rate and share open frag 0 and 1; otherwise start, rate and share open frag 0, 1 and
 * 2. The three touch listeners only give press feedback by scaling their button. They return
 * false, so the click listeners set after them still receive the tap.
 */
package com.velsario.livestraming.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.MainActivity;
import com.spinbitapps.mplguide.R;

public class startactivity2 extends AppCompatActivity {

    /**
     * Filled from the layout in onCreate and null before it.
     */
    public ImageView start, rate, share;
    public FrameLayout ads1,ads2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startactivity2);
        start = findViewById(R.id.start);
        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        ads1 = findViewById(R.id.ads1);
        ads2 = findViewById(R.id.ads2);
        // Each slot gets its own AdManager: ads2 is passed to toggleBanner and ads1 to
        // toggleNative.
        final AdManager adsBannerAdmob = new AdManager(startactivity2.this);
        final AdManager adsNativeAdmob = new AdManager(startactivity2.this);
        adsBannerAdmob.toggleBanner(ads2);
        adsNativeAdmob.toggleNative(ads1);

        // With no stored "status" the default "1" applies, so the start button stays visible and
        // all three buttons are used.
        final SharedPreferences adPrefs = getSharedPreferences("admobad", MODE_PRIVATE);
        String status = adPrefs.getString("status", "1");
        if (status.equalsIgnoreCase("0"))
        {
            start.setVisibility(View.GONE);
        }

        // On press the button shrinks to 92% of its size over 50 ms, and on release or cancel it
        // grows back to full size over 50 ms.
        start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            start.clearAnimation();
                            start.animate().scaleX(.92f).setDuration(50).start();
                            start.animate().scaleY(.92f).setDuration(50).start();
                            break;

                        case MotionEvent.ACTION_UP:
                            start.clearAnimation();
                            start.animate().scaleX(1f).setDuration(50).start();
                            start.animate().scaleY(1f).setDuration(50).start();
                            break;

                        // Moves are ignored, so a finger that slides while held keeps the button
                        // shrunk until the up or cancel event arrives.
                        case MotionEvent.ACTION_MOVE:
                            break;

                        default:
                            // ACTION_CANCEL and any other action
                            start.clearAnimation();
                            start.animate().scaleX(1f).setDuration(50).start();
                            start.animate().scaleY(1f).setDuration(50).start();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // False leaves the touch unconsumed, which is what lets the click listener on the
                // same view fire.
                return false;
            }
        });
        // Same press feedback as the start button, applied to share.
        share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            share.clearAnimation();
                            share.animate().scaleX(.92f).setDuration(50).start();
                            share.animate().scaleY(.92f).setDuration(50).start();
                            break;

                        case MotionEvent.ACTION_UP:
                            share.clearAnimation();
                            share.animate().scaleX(1f).setDuration(50).start();
                            share.animate().scaleY(1f).setDuration(50).start();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            break;

                        default:
                            // ACTION_CANCEL and any other action
                            share.clearAnimation();
                            share.animate().scaleX(1f).setDuration(50).start();
                            share.animate().scaleY(1f).setDuration(50).start();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Same press feedback again, applied to rate.
        rate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            rate.clearAnimation();
                            rate.animate().scaleX(.92f).setDuration(50).start();
                            rate.animate().scaleY(.92f).setDuration(50).start();
                            break;

                        case MotionEvent.ACTION_UP:
                            rate.clearAnimation();
                            rate.animate().scaleX(1f).setDuration(50).start();
                            rate.animate().scaleY(1f).setDuration(50).start();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            break;

                        default:
                            // ACTION_CANCEL and any other action
                            rate.clearAnimation();
                            rate.animate().scaleX(1f).setDuration(50).start();
                            rate.animate().scaleY(1f).setDuration(50).start();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Start always opens frag 0. When status is "0" the button is gone, so this listener
        // cannot be reached.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(startactivity2.this, MainActivity.class);
                i.putExtra("frag", 0);
                        ApplicationClass.openActivity(startactivity2.this, i);
            }
        });
        // The key is read again with the same default, so in practice this branch matches the
        // visibility chosen above.
        String status2 = adPrefs.getString("status", "1");
        // With start hidden, rate takes its place for frag 0 and share opens frag 1, so the first
        // two screens stay reachable from two buttons.
        if (status2.equalsIgnoreCase("0")) {
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(startactivity2.this, MainActivity.class);
                    i.putExtra("frag", 0);
                        ApplicationClass.openActivity(startactivity2.this, i);
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(startactivity2.this, MainActivity.class);
                    i.putExtra("frag", 1);
                        ApplicationClass.openActivity(startactivity2.this, i);
                }
            });
        } else {
            // With start shown, the buttons map in order: start to frag 0, rate to frag 1, share
            // to frag 2.
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(startactivity2.this, MainActivity.class);
                    i.putExtra("frag", 1);
                        ApplicationClass.openActivity(startactivity2.this, i);
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(startactivity2.this, MainActivity.class);
                    i.putExtra("frag", 2);
                        ApplicationClass.openActivity(startactivity2.this, i);
                }
            });
        }
    }
}
