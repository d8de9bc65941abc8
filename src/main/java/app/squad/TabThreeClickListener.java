/*
 * Handles a click on the third innings panel. It calls openScreen with a null intent and
 * onAdFinished, records panel 3 as current, scrolls to the top, shows the progress bar and loads
 * the innings that belongs in slot three. It then toggles panel 3 and closes panels 1, 2 and 4, so
 * at most one panel is expanded.
 */
package app.squad;

import android.graphics.Color;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

public class TabThreeClickListener implements View.OnClickListener {
    public final ScorecardFragment detail;

    public TabThreeClickListener(ScorecardFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        ApplicationClass.openScreen(detail.getHostContext(), null);

        AdManager adManager = AdManager.getInstance(detail.getHostContext());
        adManager.onAdFinished();
        // Static, read by ScorecardBatsmanClickListener for innings 3.
        ScorecardFragment.currentPanel = 3;

        detail.scrollView.setScrollY(0);
        detail.scrollView.setScrollX(0);

        detail.progressBar.setVisibility(View.VISIBLE);
        // Panel 3 holds the third-latest innings, so it exists only with 3 or 4 innings: with 3 it
        // loads "1", with 4 it loads "2". With fewer innings no load is made.
        if (detail.innings == 3) {
            detail.loadInnings3("1");
        } else if (detail.innings == 4) {
            detail.loadInnings3("2");
        }
        // The toggle follows the current visibility: open goes to white with red text and a down
        // icon, closed goes to red with white text and an up icon.
        if (detail.innings3Layout.getVisibility() == View.VISIBLE) {
            detail.innings3Layout.setVisibility(View.GONE);
            detail.innings3Title.setTextColor(Color.parseColor("#f44336"));
            detail.innings3Score.setTextColor(Color.parseColor("#f44336"));
            detail.innings3StateIcon.setImageResource(R.mipmap.down_gray);
            detail.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            detail.innings3Layout.setVisibility(View.VISIBLE);
            detail.innings3Title.setTextColor(Color.parseColor("#ffffff"));
            detail.innings3Score.setTextColor(Color.parseColor("#ffffff"));
            detail.innings3StateIcon.setImageResource(R.mipmap.up_white);
            detail.panel3.setBackgroundColor(Color.parseColor("#f44336"));
        }
        // Panels 1, 2 and 4 are closed and restyled whatever their state, so panel 3 is the only
        // one that can stay open.
        detail.innings2Layout.setVisibility(View.GONE);
        detail.innings1Layout.setVisibility(View.GONE);
        detail.innings4Layout.setVisibility(View.GONE);

        detail.innings2Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings2Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings1Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings1Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings4Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings4Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings2StateIcon.setImageResource(R.mipmap.down_gray);
        detail.innings1StateIcon.setImageResource(R.mipmap.down_gray);
        detail.innings4StateIcon.setImageResource(R.mipmap.down_gray);
        detail.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel1.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel4.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
