/*
 * Hosts the main screen: a ViewPager of fragments kept in step with a bottom navigation bar, a
 * side drawer of app actions, and a warning banner. Values saved in preferences decide whether the
 * pager gets three or two tabs and whether the banner appears. The nav listener and the page
 * listener drive each other, so tapping a tab moves the pager and swiping a page selects the
 * matching tab, which updates the title and the static currentTab. On creation it also restores a
 * saved URL list into ApplicationClass.urlList and builds a no-internet dialog, which is torn down
 * in onDestroy. Each resume runs a version check.
 */
package com.velsario.livescore.activity;

import am.appwise.components.ni.NoInternetDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import ui.adapters.ThreeTabsAdapter;
import ui.adapters.TwoTabsAdapter;
import app.ads.StringListTypeToken;
import app.ads.VersionChecker;

import com.velsario.livescore.ApplicationClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.spinbitapps.mplguide.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Static, so it is shared across instances. The nav listener sets it to 0, 1 or 2, and
     * onBackPressed treats 6 as a state to step back from.
     */
    public static int currentTab;
    public DrawerLayout drawerLayout;
    public NoInternetDialog noInternetDialog;
    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;
    /**
     * Static handle to an overlay view. Every tab and page change in this class hides it.
     */
    public static LinearLayout pagerOverlay;
    public int selectedTab;
    /**
     * Read once in onCreate from the "status" preference. "1" means the three-tab layout and
     * anything else means the two-tab layout. Both listeners branch on it to map tabs to pages.
     */
    public String appStatus;
    public LinearLayout homeButton;
    public LinearLayout shareButton;
    public LinearLayout rateButton;
    public LinearLayout moreAppsButton;
    public LinearLayout feedbackView;
    public LinearLayout warningLayout;
    public TextView errorText;
    public ImageView errorLogo;

    /**
     * Back stays in the activity only when the pager is past page 0 and currentTab is 6. In that
     * case it resets currentTab to 2, hides the overlay, shows page 2 and restores the "More"
     * title. In every other case the activity finishes.
     */
    @Override
    public void onBackPressed() {
           if (viewPager.getCurrentItem() > 0) {
                    if (currentTab ==6){
                        currentTab =2;
                        pagerOverlay.setVisibility(View.GONE);
                        viewPager.setCurrentItem(2);
                        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>More</b></font>"));
                    }else {
                        finish();
                    }
               } else {

                    finish();
                }

    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        ArrayList savedUrls = new ArrayList<String>();
        pagerOverlay = findViewById(R.id.view_pager1);
        viewPager = findViewById(R.id.view_pager);
        toolbar = findViewById(R.id.toolbar);
        warningLayout = findViewById(R.id.warning);
        errorLogo = findViewById(R.id.error_logo);
        errorText = findViewById(R.id.error_text);
        SharedPreferences prefs = getSharedPreferences("admobad", MODE_PRIVATE);
        // When "error_status" is "1", the banner shows the "error_text" preference, or a built-in
        // default message. An "error_type" of "1" tints it red, and any other value tints it
        // amber.
        final String signal = prefs.getString("error_status", "0");
        if (signal.equalsIgnoreCase("1")){
            warningLayout.setVisibility(View.VISIBLE);
            errorText.setText(prefs.getString("error_text", "Abhi kuch takniki problems ke chalate thop tv bandh hai to pls co oprate kare ham use jald hi thik karane ki koshish karenge."));
            if (prefs.getString("error_type", "0").equalsIgnoreCase("1")){
                errorLogo.setColorFilter(Color.parseColor("#FF0000"));
                errorText.setTextColor(Color.parseColor("#FF0000"));
            }else {
                errorLogo.setColorFilter(Color.parseColor("#E3A310"));
                errorText.setTextColor(Color.parseColor("#E3A310"));
            }
        }else {
            warningLayout.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        bottomNavigation = findViewById(R.id.bottam_navigation);
        appStatus = prefs.getString("status", "1");
        // Three-tab mode keeps the default menu. Two-tab mode swaps in a second menu resource, so
        // the menu items must match the two pages.
        if (appStatus.equalsIgnoreCase("1"))
        {
            viewPager.setAdapter(new ThreeTabsAdapter(getSupportFragmentManager()));
        } else {
            viewPager.setAdapter(new TwoTabsAdapter(getSupportFragmentManager()));
            bottomNavigation.getMenu().clear();
            bottomNavigation.inflateMenu(R.menu.bottam_navigation2);
        }
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>Sports Live</b></font>"));

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Maps menu items to pages. In three-tab mode tab1, tab2 and tab5 go to pages 0, 1
                // and 2. In two-tab mode tab1 and tab2 both go to page 0 and tab5 goes to page 1.
                // currentTab gets 0, 1 or 2 in either mode. Returning true marks the item as
                // selected.
                switch (item.getItemId()) {
                    case R.id.tab1:
                        currentTab =0;
                        pagerOverlay.setVisibility(View.GONE);
                        if (appStatus.equalsIgnoreCase("1")) {
                            selectedTab = 0;
                            viewPager.setCurrentItem(0);
                        } else {
                            selectedTab = 0;
                            viewPager.setCurrentItem(0);
                        }
                        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>Sports Live</b></font>"));

                        break;
                    case R.id.tab2:currentTab =1;
                        pagerOverlay.setVisibility(View.GONE);
                        if (appStatus.equalsIgnoreCase("1")) {
                            selectedTab = 1;
                            viewPager.setCurrentItem(1);
                        } else {
                            selectedTab = 0;
                            viewPager.setCurrentItem(0);
                        }
                        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>Cricket Live</b></font>"));

                        break;
                    case R.id.tab5: currentTab =2;
                        pagerOverlay.setVisibility(View.GONE);

                        if (appStatus.equalsIgnoreCase("1")) {
                            selectedTab = 2;
                            viewPager.setCurrentItem(2);
                        } else {
                            selectedTab = 1;
                            viewPager.setCurrentItem(1);
                        }
                        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>More</b></font>"));

                        break;

                }
                return true;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called on every page change, whether from a swipe or from setCurrentItem.
                ApplicationClass.handlePageChange(MainActivity.this, null);
                // Mirrors the page back onto the nav bar. setSelectedItemId fires the item
                // listener above, so a swipe also sets currentTab and the title. In two-tab mode
                // page 0 maps to tab2, so its title is "Cricket Live".
                if (appStatus.equalsIgnoreCase("1")) {
                   if (position == 0) {
                        pagerOverlay.setVisibility(View.GONE);
                        bottomNavigation.setSelectedItemId(R.id.tab1);
                    } else if (position == 1) {
                       pagerOverlay.setVisibility(View.GONE);
                        bottomNavigation.setSelectedItemId(R.id.tab2);
                    }
                     else if (position == 2) {
                        pagerOverlay.setVisibility(View.GONE);
                        bottomNavigation.setSelectedItemId(R.id.tab5);
                    }

                } else {
                    if (position == 0) {
                        pagerOverlay.setVisibility(View.GONE);
                        bottomNavigation.setSelectedItemId(R.id.tab2);
                    } else if (position == 1) {
                        pagerOverlay.setVisibility(View.GONE);
                        bottomNavigation.setSelectedItemId(R.id.tab5);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerOverlay.setVisibility(View.GONE);
        Gson gson = new Gson();
        SharedPreferences stringPrefs = ApplicationClass.preferences;
        // Reads the JSON string saved under "URLS", decodes it as a list of strings through the
        // type token, and replaces the contents of the shared ApplicationClass.urlList with it.
        String mString = stringPrefs.getString("URLS", null);
        Type type = new StringListTypeToken().getType();
        savedUrls = gson.fromJson(mString, type);
        ApplicationClass.urlList.clear();
        ApplicationClass.urlList.addAll(savedUrls);
        bottomNavigation.setVisibility(View.VISIBLE);

        feedbackView = findViewById(R.id.feedback);
        homeButton = findViewById(R.id.home2);
        shareButton = findViewById(R.id.share_app2);
        rateButton = findViewById(R.id.rate_app2);
        moreAppsButton = findViewById(R.id.more_app2);
        drawerLayout =   findViewById(R.id.drawer_layout);
        ImageView more =   findViewById(R.id.more);


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                try {
                    // Tries the store app through the market scheme first. If no activity can
                    // handle that intent, it falls back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // Shares only after the write-storage permission is granted. A denial does
                // nothing.
                requestStoragePermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Bitmap bitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.cric_banner);
                        // Saves the banner drawable into the media store with a title made from
                        // the current time in milliseconds plus "title". The returned content URI
                        // string is passed on to shareApp.
                        String vpath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmapImage, System.currentTimeMillis() + "title", null);
                        b.w.AppUtils.shareApp(MainActivity.this, vpath);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                });
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                b.w.AppUtils.openDeveloperPage(MainActivity.this);

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);

            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // Opens a mailto chooser with a fixed subject. Any failure, such as no app being
                // able to send mail, is swallowed silently.
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Thop TV : Live Cricket Steaming & Shows");
                    startActivity(Intent.createChooser(emailIntent, null));

                } catch (Exception e) {

                }

            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        // The dialog is built with a red-to-blue gradient and is not cancelable. The instance is
        // kept so onDestroy can release it.
        NoInternetDialog.Builder builder = new NoInternetDialog.Builder(this);
        builder.setBgGradientStart(Color.parseColor("#f44336"));
        builder.setBgGradientCenter(Color.parseColor("#f44336"));
        builder.setBgGradientEnd(Color.parseColor("#004D92"));
        builder.setCancelable(false);
        noInternetDialog =  builder.build();

        // Opens on the page index passed in the "frag" extra, defaulting to page 0. This change
        // also fires onPageSelected, which syncs the nav bar.
        viewPager.setCurrentItem(getIntent().getIntExtra("frag",0));



    }
    /**
     * Asks for the write-external-storage permission and reports the result to the given callback.
     */
    public final void requestStoragePermission(PermissionListener callback) {
        TedPermission.Builder builder = TedPermission.with(this);
        builder.setPermissionListener(callback);
        builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        builder.check();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in a try so that any exception while releasing the dialog cannot interrupt
            // the activity's destruction.
            noInternetDialog.onDestroy();
        } catch (Exception e) {

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new checker is created and runs on every resume, including the first one after
        // onCreate.
        VersionChecker versionChecker = new VersionChecker(MainActivity.this);
        versionChecker.checkVersion();
    }
}
