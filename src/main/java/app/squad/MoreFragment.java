/*
 * Builds the "More" screen. onCreateView inflates the layout, binds its rows, hides the donate row
 * and its two dividers, and gives each row a click handler. The rankings, player and series rows
 * each set fragmentClass, retitle the action bar and call showFragment, which creates that class
 * and swaps it into the parent's view_pager1 container. The other rows open the store page or the
 * developer page, or share a banner image after a storage permission check.
 */
package app.squad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.cricket.ranking.RankingsFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import b.w.AppUtils;

import com.velsario.livescore.activity.DonateActivity;
import com.velsario.livescore.activity.MainActivity;
import com.spinbitapps.mplguide.R;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class MoreFragment extends Fragment {
    /**
     * Asks for WRITE_EXTERNAL_STORAGE through TedPermission on the host activity. check() reports
     * the outcome to the callback, so any work that needs the permission belongs in its granted
     * branch.
     */
    public static void requestStoragePermission(MoreFragment fragment, PermissionListener callback) {
        TedPermission.Builder builder = TedPermission.with(fragment.requireActivity());
        builder.setPermissionListener(callback);
        builder.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        builder.check();
    }

    public LinearLayout rankingsButton;
    public LinearLayout donateButton;
    public LinearLayout browsePlayerButton;
    public LinearLayout rateUsButton;
    public LinearLayout shareAppButton;
    public LinearLayout moreAppButton;
    public LinearLayout seriesButton;
    public View topDivider, bottomDivider;
    /**
     * Class to open next. Each navigation row sets it just before calling showFragment, which
     * reads it, and it stays null until one of them does.
     */
    public Class fragmentClass = null;
    /**
     * Fragment last created by showFragment and placed in the parent's container.
     */
    public Fragment currentFragment;
    public FrameLayout adPlaceholder;

    public MoreFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        requireContext().getSharedPreferences("admobad", Context.MODE_PRIVATE);

        rankingsButton = rootView.findViewById(R.id.rankings);
        browsePlayerButton = rootView.findViewById(R.id.browse_player);
        donateButton = rootView.findViewById(R.id.donate);
        topDivider = rootView.findViewById(R.id.view4);
        bottomDivider = rootView.findViewById(R.id.view5);
        rateUsButton = rootView.findViewById(R.id.rateus);
        shareAppButton = rootView.findViewById(R.id.shareapp);
        moreAppButton = rootView.findViewById(R.id.moreapp);
        adPlaceholder = rootView.findViewById(R.id.fl_adplaceholder);

        // Hands the ad frame to the shared AdManager instance as soon as the view exists.
        AdManager.getInstance(requireContext()).toggleNative(adPlaceholder);

        // The donate row is bound and given a listener below, but it is hidden here with the
        // dividers around it, so a GONE view receives no taps.
        donateButton.setVisibility(View.GONE);
        topDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);

        seriesButton = rootView.findViewById(R.id.serise);

        rankingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the activity's pager overlay and records tab 6 in MainActivity's static
                // state before the rankings screen is swapped in.
                MainActivity.pagerOverlay.setVisibility(View.VISIBLE);
                MainActivity.currentTab = 6;
                // Must be set before showFragment, which instantiates whatever class this field
                // holds.
                fragmentClass = RankingsFragment.class;
                ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>"+"ICC Rankings</b></font>"));
                showFragment();
            }
        });

        browsePlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.pagerOverlay.setVisibility(View.VISIBLE);
                // Unlike the rankings row, this row also calls onAdFinished on the ad manager
                // before it opens the player list.
                AdManager.getInstance(requireActivity().getApplicationContext()).onAdFinished();
                MainActivity.currentTab = 6;
                fragmentClass = PlayersFragment.class;
                ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>"+"Browse Player</b></font>"));
                showFragment();
            }
        });

        seriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.pagerOverlay.setVisibility(View.VISIBLE);
                AdManager.getInstance(requireActivity().getApplicationContext()).onAdFinished();
                MainActivity.currentTab = 6;
                fragmentClass = SeriesFragment.class;
                ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\" size=\"4\"><b>"+"Series</b></font>"));
                showFragment();
            }
        });

        donateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreFragment.this.startActivity(new Intent(MoreFragment.this.requireContext(), DonateActivity.class));
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app first through a market: URI for this package. If no app
                    // handles it, the ActivityNotFoundException falls back to the same details
                    // page over HTTPS.
                    MoreFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://details?id=").append(MoreFragment.this.requireContext().getPackageName()).toString())));
                } catch (ActivityNotFoundException e){
                    MoreFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(MoreFragment.this.requireContext().getPackageName()).toString())));
                }
            }
        });

        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs only once the storage permission is granted; a denial leaves the
                // tap with no effect.
                MoreFragment.requestStoragePermission(MoreFragment.this, new PermissionListener() {
                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                    }

                    @Override
                    public void onPermissionGranted() {
                        Bitmap bitmap = BitmapFactory.decodeResource(MoreFragment.this.requireContext().getResources(), R.drawable.cric_banner);
                        // Saves the banner bitmap to the media store under a title made of the
                        // current time in milliseconds followed by "title", so repeated shares get
                        // distinct titles. The returned content path is what shareApp receives.
                        String bitmapPath = MediaStore.Images.Media.insertImage(MoreFragment.this.requireContext().getContentResolver(), bitmap, System.currentTimeMillis() + "title", null);
                        AppUtils.shareApp(MoreFragment.this.requireContext(), bitmapPath);
                    }
                });
            }
        });

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openDeveloperPage(MoreFragment.this.requireContext());
            }
        });

        return rootView;
    }

    /**
     * Creates a new instance of fragmentClass through its no-argument constructor and commits a
     * transaction that replaces the content of view_pager1 in the parent fragment manager with it.
     * If creation throws, the trace is printed and the transaction goes ahead with the fragment
     * held from the previous call.
     */
    public final void showFragment() {
        try {
            currentFragment = (Fragment) fragmentClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.view_pager1, currentFragment);
        transaction.commit();
    }
}
