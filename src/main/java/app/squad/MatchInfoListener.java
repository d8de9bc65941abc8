package app.squad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the match info screen. Empty strings are shown as "--".
 */
public class MatchInfoListener implements d.a.b.q.b_2<JSONObject> {
    public final MatchDetailsFragment view;

    public MatchInfoListener(MatchDetailsFragment view) {
        this.view = view;
    }

    @Override
    public void a(JSONObject response) {
        try {

            String series_name = response.getString("series_name");
            // Any missing key throws JSONException and skips every field after it, so the screen
            // is left partly filled.
            if (series_name.equals("")) {
                series_name = "--";
            }
            view.seriesText.setText(series_name);

            JSONObject header = response.getJSONObject("header");

            String start_time = header.getString("start_time");
            if (start_time.equals("")) {
                start_time = "--";
            }
            view.startTimeText.setText(start_time);


            String match_desc = header.getString("match_desc");
            if (match_desc.equals("")) {
                match_desc = "--";
            }
            view.matchDescText.setText(match_desc);


            String type = header.getString("type");
            if (type.equals("")) {
                type = "--";
            }
            view.matchTypeText.setText(type);

            // This reads start_time a second time. showStartTime runs only when the value is
            // non-empty.
            String time = header.getString("start_time");
            if (!time.equals("")) {

                view.showStartTime(time);


            }


            JSONObject venue = response.getJSONObject("venue");


            String name = venue.getString("name");
            if (name.equals("")) {
                name = "--";
            }
            view.venueText.setText(name);

            // The venue name is written to two separate views.
            view.venueNameText.setText(name);

            String location = venue.getString("location");
            if (location.equals("")) {
                location = "--";
            }
            view.locationText.setText(location);


            // Parsing official details
            JSONObject official = response.getJSONObject("official");

            JSONObject umpire1 = official.getJSONObject("umpire1");
            String name1 = umpire1.getString("name");
            String country1 = umpire1.getString("country");
            if (umpire1.equals("")) {
                MatchDetailsFragment.getFirstUmpireText(MatchInfoListener.this.view).setText("--");

            } else {
                MatchDetailsFragment.getFirstUmpireText(MatchInfoListener.this.view).setText(name1 + "(" + country1 + ")");
            }


            JSONObject umpire2 = official.getJSONObject("umpire2");
            String name2 = umpire2.getString("name");
            String country2 = umpire2.getString("country");
            if (umpire2.equals("")) {
                MatchDetailsFragment.getSecondUmpireText(MatchInfoListener.this.view).setText("--");
            } else {
                MatchDetailsFragment.getSecondUmpireText(MatchInfoListener.this.view).setText(name2 + "(" + country2 + ")");
            }


            JSONObject umpire3 = official.getJSONObject("umpire3");

            String name3 = umpire3.getString("name");
            String country3 = umpire3.getString("country");
            if (umpire2.equals("")) {
                MatchDetailsFragment.getThirdUmpireText(MatchInfoListener.this.view).setText("--");
            } else {
                MatchDetailsFragment.getThirdUmpireText(MatchInfoListener.this.view).setText(name3 + "(" + country3 + ")");
            }


            JSONObject referee = official.getJSONObject("referee");


            String nameR = referee.getString("name");
            String countryR = referee.getString("country");
            // Only the referee's check tests the name string. An empty name shows "--"; otherwise
            // the name and country are shown as "Name(Country)".
            if (nameR.equals("")) {
                MatchDetailsFragment.getRefereeText(MatchInfoListener.this.view).setText("--");
            } else {
                MatchDetailsFragment.getRefereeText(MatchInfoListener.this.view).setText(nameR + "(" + countryR + ")");
            }


            JSONObject toss = response.getJSONObject("toss");

            String winner = toss.getString("winner");
            if (winner.equals("")) {
                winner = "--";
            }
            view.tossWinnerText.setText(winner);


            String decision = toss.getString("decision");
            if (decision.equals("")) {
                decision = "--";
            }
            view.tossDecisionText.setText(decision);


        } catch (JSONException e) {


            e.printStackTrace();
        }

    }
}
