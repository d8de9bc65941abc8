/*
 * Handles a click on the second innings panel. It calls openScreen with a null intent and
 * onAdFinished, records panel 2 as current, scrolls to the top, shows the progress bar and loads
 * innings data. It then toggles panel 2 and closes the other three panels, so at most one panel is
 * expanded.
 */
package app.squad;

import android.graphics.Color;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

public class TabTwoClickListener implements View.OnClickListener {
    public final ScorecardFragment detail;

    public TabTwoClickListener(ScorecardFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        ApplicationClass.openScreen(detail.getHostContext(), null);

        AdManager adManager = AdManager.getInstance(detail.getHostContext());
        adManager.onAdFinished();
        // Static, read by ScorecardBatsmanClickListener to choose innings 2's batsman list.
        ScorecardFragment.currentPanel = 2;

        detail.scrollView.setScrollY(0);
        detail.scrollView.setScrollX(0);

        detail.progressBar.setVisibility(View.VISIBLE);
        detail.loadInnings1("1");
        // Panel 2 holds the second-latest innings: with 2 innings it loads "1", with 3 "2", with 4
        // "3". With 0 or 1 innings no panel-2 load happens.
        if (detail.innings == 2) {
            detail.loadInnings2("1");
        } else if (detail.innings == 3) {
            detail.loadInnings2("2");
        } else if (detail.innings == 4) {
            detail.loadInnings2("3");
        }

        // An open panel 2 closes to a white background with red text and a down icon; otherwise it
        // opens to red with white text and an up icon.
        if (detail.innings2Layout.getVisibility() == View.VISIBLE) {
            detail.innings2Layout.setVisibility(View.GONE);
            detail.innings2Title.setTextColor(Color.parseColor("#f44336"));
            detail.innings2Score.setTextColor(Color.parseColor("#f44336"));
            detail.innings2StateIcon.setImageResource(R.mipmap.down_gray);
            detail.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            detail.innings2Layout.setVisibility(View.VISIBLE);
            detail.innings2Title.setTextColor(Color.parseColor("#ffffff"));
            detail.innings2Score.setTextColor(Color.parseColor("#ffffff"));
            detail.innings2StateIcon.setImageResource(R.mipmap.up_white);
            detail.panel2.setBackgroundColor(Color.parseColor("#f44336"));
        }
        // Panels 1, 3 and 4 are closed and restyled whatever their state, so opening panel 2
        // collapses any other open panel.
        detail.innings1Layout.setVisibility(View.GONE);
        detail.innings3Layout.setVisibility(View.GONE);
        detail.innings4Layout.setVisibility(View.GONE);

        detail.innings1Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings1Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings3Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings3Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings4Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings4Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings1StateIcon.setImageResource(R.mipmap.down_gray);
        detail.innings3StateIcon.setImageResource(R.mipmap.down_gray);
        detail.innings4StateIcon.setImageResource(R.mipmap.down_gray);
        detail.panel1.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel4.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
