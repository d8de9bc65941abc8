/*
 * Click handler for a donation row that opens the item's url in whatever app handles ACTION_VIEW.
 */
package ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velsario.livescore.activity.DonateActivity;

public class OpenLinkListener implements View.OnClickListener {
    public final DonateActivity.DonateAdapter parent;
    public final int position;

    public OpenLinkListener(DonateActivity.DonateAdapter donateAdapter, int position) {
        this.parent = donateAdapter;
        this.position = position;
    }

    @Override
    public void onClick(
            View v) {
        // Only ActivityNotFoundException is caught, so when no app can open the url the tap does
        // nothing. The index is fixed when the listener is made, so it reads whichever item sits
        // there at click time.
        try {
            parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(parent.activity.donateItems.get(position).url)));
        } catch (ActivityNotFoundException ignored) {

        }
    }
}
