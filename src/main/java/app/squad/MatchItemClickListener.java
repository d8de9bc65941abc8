/*
 * Handles a click on one banner of HomeFragment's banner adapter. It first calls onAdFinished on
 * the shared AdManager, then reads the banner at the stored position and picks a destination from
 * its type string. Types "0" to "5" open a match screen, a points table with or without a "pos"
 * extra, an external view of the banner link, an overview web view, or a live web view. Any other
 * type does nothing after the ad signal.
 */
package app.squad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livescore.activity.overview_webview;
import com.velsario.livescore.activity.webview_activity;

public class MatchItemClickListener implements View.OnClickListener
    {
        /**
         * The adapter's fragment owns the banners list. The position is fixed when the listener is
         * built and is read against that list only at click time.
         */
        public final HomeFragment.BannerAdapter owner;
        public final int position;

        public MatchItemClickListener(HomeFragment.BannerAdapter owner, int position)
        {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view)
        {

            // Passes the application context rather than the host context to the singleton.
            AdManager adManager = AdManager.getInstance(owner.fragment.getHostContext().getApplicationContext());
            adManager.onAdFinished();

            // Types are compared as exact strings, so only "0" through "5" match a branch.
            if (owner.fragment.banners.get(position).type.equals("0"))
            {
                Intent i = new Intent(owner.fragment.getHostContext(), Open_match_Activity.class);
                // A match opened from a banner always sends position 0 and an empty status, while
                // the match list sends the real row position and the match status.
                i.putExtra("position", 0);
                i.putExtra("datapath", owner.fragment.banners.get(position).dataPath);
                i.putExtra("match_id", owner.fragment.banners.get(position).matchId);
                i.putExtra("team_1", owner.fragment.banners.get(position).team1);
                i.putExtra("team_2", owner.fragment.banners.get(position).team2);
                i.putExtra("mumn", owner.fragment.banners.get(position).desc);
                i.putExtra("status", "");
                ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
            }
            else if (owner.fragment.banners.get(position).type.equals("1"))
            {
                Intent i = new Intent(owner.fragment.getHostContext(), Points_table_Activity.class);
                i.putExtra("id", owner.fragment.banners.get(position).seriesId);
                i.putExtra("name", owner.fragment.banners.get(position).title);
                // Only type "1" adds "pos" 2; type "2" opens the same screen without that extra.
                i.putExtra("pos", 2);
                ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
            }
            else if (owner.fragment.banners.get(position).type.equals("2"))
            {
                Intent i = new Intent(owner.fragment.getHostContext(), Points_table_Activity.class);
                i.putExtra("id", owner.fragment.banners.get(position).seriesId);
                i.putExtra("name", owner.fragment.banners.get(position).title);
                ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
            }
            else if (owner.fragment.banners.get(position).type.equals("3"))
            {
                try
                {
                    // The link goes to whichever app handles ACTION_VIEW, through the fragment. If
                    // no app handles it, the ActivityNotFoundException is swallowed and the click
                    // does nothing.
                    Uri webpage = Uri.parse(owner.fragment.banners.get(position).link);
                    Intent i = new Intent(Intent.ACTION_VIEW, webpage);
                    owner.fragment.launchIntent(i);
                }
                catch (ActivityNotFoundException ane)
                {
                }
            }
            else if (owner.fragment.banners.get(position).type.equals("4"))
            {
                try
                {
                    // Any ActivityNotFoundException raised while opening the overview web view is
                    // swallowed.
                    Intent i = new Intent(owner.fragment.getHostContext(), overview_webview.class);
                    i.putExtra("url", owner.fragment.banners.get(position).url);
                    i.putExtra("desc", owner.fragment.banners.get(position).desc);
                    i.putExtra("heading", owner.fragment.banners.get(position).title);
                    ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
                }
                catch (ActivityNotFoundException ane)
                {
                }
            }
            else if (owner.fragment.banners.get(position).type.equals("5"))
            {
                Intent i = new Intent(owner.fragment.getHostContext(), webview_activity.class);
                // Type "5" sends the banner url under "live_url", while type "4" sends it under
                // "url" together with desc and heading.
                i.putExtra("live_url", owner.fragment.banners.get(position).url);
                ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
            }


        }
    }
