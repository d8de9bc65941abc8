/*
 * Shows the details of the match whose id is in Open_match_Activity.matchId. onCreateView binds
 * the text views and queues a GET for the match URL, and MatchInfoListener handles the reply with
 * this fragment. The static getters return the umpire and referee views of a given fragment.
 * updateCountdown fills the time view from a start time given in seconds.
 */
package app.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ApiClient;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.spinbitapps.mplguide.R;

public class MatchDetailsFragment extends Fragment {

    public TextView matches;
    public TextView type;
    public TextView series;
    public TextView date;
    public TextView time;
    public TextView venue;
    public TextView umpire_1;
    public TextView umpire_2;
    public TextView umpire_3;
    public TextView referee;
    public ApiClient apiClient;
    public TextView stadium;
    public TextView city;
    public TextView decision;
    public TextView tosses;


    public static TextView getUmpire_2(MatchDetailsFragment fragment) {
        return fragment.umpire_2;
    }

    public static TextView getUmpire_3(MatchDetailsFragment fragment) {
        return fragment.umpire_3;
    }

    public static TextView getReferee(MatchDetailsFragment fragment) {
        return fragment.referee;
    }

    public static TextView getUmpire_1(MatchDetailsFragment fragment) {
        return fragment.umpire_1;
    }

    public MatchDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_info_fragment,
                container, false);
        matches = v.findViewById(R.id.Matches);
        type = v.findViewById(R.id.type);
        series = v.findViewById(R.id.Series);
        date = v.findViewById(R.id.Date);
        time = v.findViewById(R.id.Time);
        venue = v.findViewById(R.id.Venue);
        umpire_1 = v.findViewById(R.id.Umpire_1);
        umpire_2 = v.findViewById(R.id.Umpire_2);
        umpire_3 = v.findViewById(R.id.Umpire_3);
        referee = v.findViewById(R.id.Referee);
        stadium = v.findViewById(R.id.Stadium);
        city = v.findViewById(R.id.City);
        decision = v.findViewById(R.id.Decision);
        tosses = v.findViewById(R.id.tw);
        apiClient = new ApiClient();

        // If building the URL or the request throws, nothing is queued and the view is returned
        // with its fields as inflated.
        try {
            final String URL = apiClient.matchUrl(Open_match_Activity.matchId);

            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL, null, new MatchInfoListener(this), new MatchInfoErrorListener(this));

            ApplicationClass.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e1) {
            // TODO: handle exception
        }

        return v;
    }

    public final void updateCountdown(String startTime) {
        // startTime is in seconds; appending "000" turns it into milliseconds before the current
        // time is subtracted.
        long time_diff =  Long.parseLong(startTime+ "000") - System.currentTimeMillis();
        int sec = (int) (time_diff / 1000);
        // Worked example: a difference of 5,400,000 ms gives sec 5400 and hours 1, then sec 1800
        // after subtracting 3600, and minutes 30, so countdown reads "01h 30m".
        int hours = sec / 3600;
        sec -= hours * 3600;
        int minutes = sec / 60;

        // Values below 10 get a leading zero, so 7 becomes "07" while 12 stays "12".
        String hh = hours < 10 ? "0" + hours : hours + "";
        String mm = minutes < 10 ? "0" + minutes : minutes + "";
        String countdown = hh + "h " + mm + "m";

        // The same milliseconds string is formatted with the day-and-time pattern, and the result
        // goes to the time view.
        String date_str = String.format("%s000", startTime);
        String created_at =  b.w.AppUtils.formatDate("EEE, MMM dd - hh:mm a", date_str);
        date_str = String.format("%s", created_at);
        time.setText(date_str);

    }
}
