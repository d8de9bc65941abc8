/*
 * Toggles the fourth-innings panel of the scorecard like an accordion: opening it collapses panels
 * one to three and restyles them as inactive, while a second tap collapses panel four itself.
 * First it calls the app's launch helper with no intent and notifies the ad manager. It then
 * records panel 4 in the shared static currentPanel, scrolls the scorecard to the top-left and
 * shows the progress bar. Only when the fragment's innings count is 4 does it request
 * fourth-innings data through loadInnings4.
 */
package app.squad;

import android.graphics.Color;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

public class TabFourClickListener implements View.OnClickListener {
    public final ScorecardFragment fragment;

    public TabFourClickListener(ScorecardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ApplicationClass.launchActivity(fragment.getActivity(), null);
        AdManager.getInstance(fragment.getActivity()).onAdFinished();

        ScorecardFragment.currentPanel = 4;
        fragment.scrollView.setScrollY(0);
        fragment.scrollView.setScrollX(0);
        fragment.progressBar.setVisibility(View.VISIBLE);

        if (fragment.innings == 1) {


        } else if (fragment.innings == 2) {


        } else if (fragment.innings == 3) {


        } else if (fragment.innings == 4) {
            fragment.loadInnings4("1");
        }

        // Current visibility decides the direction: a visible panel is collapsed to red-on-white
        // with a down arrow, and a hidden one is expanded to white-on-red with an up arrow.
        if (fragment.innings4Layout.getVisibility() == View.VISIBLE) {
            fragment.innings4Layout.setVisibility(View.GONE);
            fragment.innings4Title.setTextColor(Color.parseColor("#f44336"));
            fragment.innings4Score.setTextColor(Color.parseColor("#f44336"));
            fragment.innings4StateIcon.setImageResource(R.mipmap.down_gray);
            fragment.panel4.setBackgroundColor(Color.parseColor("#ffffff"));

        } else {
            fragment.innings4Layout.setVisibility(View.VISIBLE);
            fragment.innings4Title.setTextColor(Color.parseColor("#ffffff"));
            fragment.innings4Score.setTextColor(Color.parseColor("#ffffff"));
            fragment.innings4StateIcon.setImageResource(R.mipmap.up_white);
            fragment.panel4.setBackgroundColor(Color.parseColor("#f44336"));
        }


        // The other three panels are closed and styled inactive whichever way panel 4 toggled, so
        // at most one panel is open afterwards.
        fragment.innings2Layout.setVisibility(View.GONE);
        fragment.innings3Layout.setVisibility(View.GONE);
        fragment.innings1Layout.setVisibility(View.GONE);


        fragment.innings2Title.setTextColor(Color.parseColor("#f44336"));
        fragment.innings2Score.setTextColor(Color.parseColor("#f44336"));

        fragment.innings3Title.setTextColor(Color.parseColor("#f44336"));
        fragment.innings3Score.setTextColor(Color.parseColor("#f44336"));

        fragment.innings1Title.setTextColor(Color.parseColor("#f44336"));
        fragment.innings1Score.setTextColor(Color.parseColor("#f44336"));





        fragment.innings2StateIcon.setImageResource(R.mipmap.down_gray);
        fragment.innings3StateIcon.setImageResource(R.mipmap.down_gray);
        fragment.innings1StateIcon.setImageResource(R.mipmap.down_gray);

        fragment.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        fragment.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        fragment.panel1.setBackgroundColor(Color.parseColor("#ffffff"));

    }
}
