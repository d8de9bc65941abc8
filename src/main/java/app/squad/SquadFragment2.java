package app.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.ads.AdManager;
import app.model.TeamSummary;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

public class SquadFragment2 extends Fragment {
    public LinearLayout batsman, bowler;
    public TextView batsman_text, bowler_text;
    public ApiClient apiHelper;
    /**
     * Shared by every instance of this class because it is static; this class itself never fills
     * or reads it.
     */
    public static List<TeamSummary> players=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_squad, container, false);
        apiHelper = new ApiClient();
        final LinearLayout txtheading = (LinearLayout) root.findViewById(R.id.viewpager__);

        // Two requests to the same match endpoint, each with its own listeners
        String url_version_api = apiHelper.getMatchUrl(Open_match_Activity.matchId);
        // Method 0 with a null body is passed; both requests get the same URL, so the match data
        // is fetched twice per view creation.
        JsonObjectRequest stringRequest_version = new JsonObjectRequest(0, url_version_api, null, new TeamNamesCallback(this), new TeamErrorCallback(this));

        ApplicationClass.getInstance().addToRequestQueue(stringRequest_version);

        String url_version_api2 = apiHelper.getMatchUrl(Open_match_Activity.matchId);
        JsonObjectRequest stringRequest_version2 = new JsonObjectRequest(0, url_version_api2, null, new PlayersResponseHandler(this), new EmptyErrorListener(this));

        ApplicationClass.getInstance().addToRequestQueue(stringRequest_version2);


        batsman = root.findViewById(R.id.batsman);
        batsman_text = root.findViewById(R.id.batsman_text);
        bowler = root.findViewById(R.id.bowler);
        bowler_text = root.findViewById(R.id.bowler_text);


        // The batsman list is shown first, which matches the red batsman tab colors set in the
        // click handler below.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.viewpager__, new Team1SquadFragment());
        transaction.commit();
        batsman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab switch is reported as a user action first, then the ad manager is told,
                // before the content changes.
                com.velsario.livescore.ApplicationClass.onUserAction(getActivity(), null);

                AdManager.getInstance(getActivity()).onAdFinished();


                // Replaces whatever list is in the container, so repeated taps swap in a new
                // fragment instead of stacking views.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.viewpager__, new Team1SquadFragment());
                transaction.commit();
                // Red fill with white text marks the selected tab, white with black marks the
                // other; the bowler handler mirrors this.
                batsman.setBackgroundColor(android.graphics.Color.parseColor("#f44336"));
                batsman_text.setTextColor(android.graphics.Color.parseColor("#ffffff"));
                bowler.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
                bowler_text.setTextColor(android.graphics.Color.parseColor("#000000"));
            }
        });
        bowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.velsario.livescore.ApplicationClass.onUserAction(getActivity(), null);

                AdManager.getInstance(getActivity()).onAdFinished();


                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.viewpager__, new Team2SquadFragment());
                transaction.commit();
                bowler.setBackgroundColor(android.graphics.Color.parseColor("#f44336"));
                bowler_text.setTextColor(android.graphics.Color.parseColor("#ffffff"));
                batsman.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
                batsman_text.setTextColor(android.graphics.Color.parseColor("#000000"));


            }
        });
        return root;
    }
}
