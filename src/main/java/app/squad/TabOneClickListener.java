/*
 * Handles a click on the first innings panel of the scorecard. It calls openScreen with a null
 * intent and onAdFinished, records panel 1 as current, scrolls to the top, shows the progress bar
 * and reloads panel 1 with the latest innings. It then toggles panel 1 open or closed and forces
 * the other three panels closed, so at most one panel is expanded.
 */
package app.squad;

import android.graphics.Color;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

public class TabOneClickListener implements View.OnClickListener {
    public final ScorecardFragment detail;

    public TabOneClickListener(ScorecardFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        ApplicationClass.openScreen(detail.getHostContext(), null);

        AdManager adManager = AdManager.getInstance(detail.getHostContext());
        adManager.onAdFinished();
        // Static, so ScorecardBatsmanClickListener reads this to choose the batsman list for innings 1.
        ScorecardFragment.currentPanel = 1;
        detail.scrollView.setScrollY(0);
        detail.scrollView.setScrollX(0);

        detail.progressBar.setVisibility(View.VISIBLE);
        // Panel 1 always loads the highest innings number, as ScoreResponseHandler does: with 3
        // innings it loads "3". With 0 innings no load is made.
        if (detail.innings == 1) {
            detail.loadInnings1("1");
        } else if (detail.innings == 2) {
            detail.loadInnings1("2");
        } else if (detail.innings == 3) {
            detail.loadInnings1("3");
        } else if (detail.innings == 4) {
            detail.loadInnings1("4");
        }
        // An open panel closes to a white background with red text and a down icon; a closed panel
        // opens to a red background with white text and an up icon.
        if (detail.innings1Layout.getVisibility() == View.VISIBLE) {
            detail.innings1Layout.setVisibility(View.GONE);
            detail.innings1Title.setTextColor(Color.parseColor("#f44336"));
            detail.innings1Score.setTextColor(Color.parseColor("#f44336"));
            detail.innings1StateIcon.setImageResource(R.mipmap.down_gray);
            detail.panel1.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            detail.innings1Layout.setVisibility(View.VISIBLE);
            detail.innings1Title.setTextColor(Color.parseColor("#ffffff"));
            detail.innings1Score.setTextColor(Color.parseColor("#ffffff"));
            detail.innings1StateIcon.setImageResource(R.mipmap.up_white);
            detail.panel1.setBackgroundColor(Color.parseColor("#f44336"));
        }
        // The other panels are closed and restyled without checking their state, which keeps at
        // most one panel open.
        detail.innings2Layout.setVisibility(View.GONE);
        detail.innings3Layout.setVisibility(View.GONE);
        detail.innings4Layout.setVisibility(View.GONE);

        detail.innings2Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings2Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings3Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings3Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings4Title.setTextColor(Color.parseColor("#f44336"));
        detail.innings4Score.setTextColor(Color.parseColor("#f44336"));
        detail.innings2StateIcon.setImageResource(R.mipmap.down_gray);
        detail.innings3StateIcon.setImageResource(R.mipmap.down_gray);
        detail.innings4StateIcon.setImageResource(R.mipmap.down_gray);
        detail.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel4.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
