/*
 * Shows the squads of the open match as two tabs that swap a child fragment, Team1SquadFragment or
 * Team2SquadFragment, into the viewpager__ container. onCreateView also queues two Volley GET
 * requests to the match URL for Open_match_Activity.matchId. Each request's responses go to
 * handler objects constructed with this fragment. Each tab click reports a user action to
 * ApplicationClass and calls the AdManager hook. It then replaces the child and recolors both
 * tabs.
 */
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
    public LinearLayout team1Tab, team2Tab;
    public TextView team1TabText, team2TabText;
    public ApiClient apiClient;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * one.
     */
    public static List<TeamSummary> players=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_squad, container, false);
        apiClient = new ApiClient();
        final LinearLayout pageContainer = root.findViewById(R.id.viewpager__);

        // Two requests to the same match endpoint, each with its own listeners
        String teamNamesUrl = apiClient.getMatchUrl(Open_match_Activity.matchId);
        // Method 0 is Volley's GET and the request body is null; each listener is constructed with
        // this fragment.
        JsonObjectRequest teamNamesRequest = new JsonObjectRequest(0, teamNamesUrl, null, new TeamNamesCallback(this), new TeamErrorCallback(this));

        ApplicationClass.getInstance().addToRequestQueue(teamNamesRequest);

        String playersUrl = apiClient.getMatchUrl(Open_match_Activity.matchId);
        JsonObjectRequest playersRequest = new JsonObjectRequest(0, playersUrl, null, new PlayersResponseHandler(this), new EmptyErrorListener(this));

        // Both requests go to the app-wide queue, so they run independently and may finish in
        // either order.
        ApplicationClass.getInstance().addToRequestQueue(playersRequest);


        team1Tab = root.findViewById(R.id.batsman);
        team1TabText = root.findViewById(R.id.batsman_text);
        team2Tab = root.findViewById(R.id.bowler);
        team2TabText = root.findViewById(R.id.bowler_text);


        // The team 1 list is shown first, which matches the red team1Tab colors set in the
        // click handler below.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Using the child fragment manager ties the squad list to this fragment's lifecycle.
        transaction.replace(R.id.viewpager__, new Team1SquadFragment());
        transaction.commit();
        team1Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every click, including a click on the tab that is already selected.
                com.velsario.livescore.ApplicationClass.onUserAction(getActivity(), null);

                AdManager.getInstance(getActivity()).onAdFinished();


                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // A new fragment instance is made each time, so the previous child and its state
                // are discarded even when the same tab is clicked again.
                transaction.replace(R.id.viewpager__, new Team1SquadFragment());
                transaction.commit();
                // Red fill with white text marks the selected tab, white with black marks the
                // other; the team2Tab handler mirrors this.
                team1Tab.setBackgroundColor(android.graphics.Color.parseColor("#f44336"));
                team1TabText.setTextColor(android.graphics.Color.parseColor("#ffffff"));
                team2Tab.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
                team2TabText.setTextColor(android.graphics.Color.parseColor("#000000"));
            }
        });
        team2Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.velsario.livescore.ApplicationClass.onUserAction(getActivity(), null);

                AdManager.getInstance(getActivity()).onAdFinished();


                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Mirrors the team1Tab handler with the roles of the two tabs swapped.
                transaction.replace(R.id.viewpager__, new Team2SquadFragment());
                transaction.commit();
                team2Tab.setBackgroundColor(android.graphics.Color.parseColor("#f44336"));
                team2TabText.setTextColor(android.graphics.Color.parseColor("#ffffff"));
                team1Tab.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
                team1TabText.setTextColor(android.graphics.Color.parseColor("#000000"));


            }
        });
        return root;
    }
}
