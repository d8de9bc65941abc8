/*
 * Fills the match details screen from a match-info response. Texts come from series_name, header,
 * venue, official and toss, in that order, and an empty string is shown as "--". A missing key
 * makes getString or getJSONObject throw, which ends the parse: views set before it keep their new
 * text, and later ones keep what they had. The header's start_time feeds both the date text and
 * the fragment's countdown.
 */
package app.squad;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfoListener implements com.android.volley.Response.Listener<JSONObject> {
    public final MatchDetailsFragment fragment;

    public MatchInfoListener(MatchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            // series_name sits at the top level, unlike the date, description and type, which come
            // from header.
            String series_name = response.getString("series_name");
            if (series_name.equals("")) {
                series_name = "--";
            }
            fragment.series.setText(series_name);

            // header must be present. Without it the series text is set, but the date,
            // description, type, venue, officials and toss are not.
            JSONObject header = response.getJSONObject("header");

            String start_time = header.getString("start_time");
            if (start_time.equals("")) {
                start_time = "--";
            }
            fragment.date.setText(start_time);


            String match_desc = header.getString("match_desc");
            if (match_desc.equals("")) {
                match_desc = "--";
            }
            fragment.matches.setText(match_desc);


            String type = header.getString("type");
            if (type.equals("")) {
                type = "--";
            }
            fragment.type.setText(type);

            // start_time is read a second time here. Only a non-empty value reaches
            // updateCountdown, so an empty one leaves the countdown untouched while the date shows
            // "--".
            String time = header.getString("start_time");
            if (!time.equals("")) {

                // a start time that is no number leaves the time empty, not the rest of the screen
                try {
                fragment.updateCountdown(time);
                } catch (NumberFormatException e) {
                }


            }


            JSONObject venue = response.getJSONObject("venue");


            String name = venue.getString("name");
            if (name.equals("")) {
                name = "--";
            }
            fragment.venue.setText(name);

            // The stadium view repeats the venue name; no separate stadium value is read.
            fragment.stadium.setText(name);

            String location = venue.getString("location");
            if (location.equals("")) {
                location = "--";
            }
            fragment.city.setText(location);


            // Parsing official details
            JSONObject official = response.getJSONObject("official");

            // umpire1, umpire2 and umpire3 must each exist in official, or the parse stops before
            // the referee and toss are shown.
            JSONObject umpire1 = official.getJSONObject("umpire1");
            String name1 = umpire1.getString("name");
            String country1 = umpire1.getString("country");
            // Only the name decides the "--" case. The country is appended as it is, so name "A"
            // with an empty country shows "A()".
            if (name1.equals("")) {
                MatchDetailsFragment.getUmpire_1(MatchInfoListener.this.fragment).setText("--");

            } else {
                MatchDetailsFragment.getUmpire_1(MatchInfoListener.this.fragment).setText(name1 + "(" + country1 + ")");
            }


            JSONObject umpire2 = official.getJSONObject("umpire2");
            String name2 = umpire2.getString("name");
            String country2 = umpire2.getString("country");
            if (name2.equals("")) {
                MatchDetailsFragment.getUmpire_2(MatchInfoListener.this.fragment).setText("--");
            } else {
                MatchDetailsFragment.getUmpire_2(MatchInfoListener.this.fragment).setText(name2 + "(" + country2 + ")");
            }


            JSONObject umpire3 = official.getJSONObject("umpire3");

            String name3 = umpire3.getString("name");
            String country3 = umpire3.getString("country");
            if (name3.equals("")) {
                MatchDetailsFragment.getUmpire_3(MatchInfoListener.this.fragment).setText("--");
            } else {
                MatchDetailsFragment.getUmpire_3(MatchInfoListener.this.fragment).setText(name3 + "(" + country3 + ")");
            }


            JSONObject referee = official.getJSONObject("referee");


            String nameR = referee.getString("name");
            String countryR = referee.getString("country");
            // As for the umpires, an empty name shows "--"; otherwise the name and country are
            // shown as "Name(Country)".
            if (nameR.equals("")) {
                MatchDetailsFragment.getReferee(MatchInfoListener.this.fragment).setText("--");
            } else {
                MatchDetailsFragment.getReferee(MatchInfoListener.this.fragment).setText(nameR + "(" + countryR + ")");
            }


            // The toss is parsed last, so any earlier failure leaves the toss winner and decision
            // unchanged.
            JSONObject toss = response.getJSONObject("toss");

            String winner = toss.getString("winner");
            if (winner.equals("")) {
                winner = "--";
            }
            fragment.tosses.setText(winner);


            String decision = toss.getString("decision");
            if (decision.equals("")) {
                decision = "--";
            }
            fragment.decision.setText(decision);


        } catch (JSONException e) {


            // A parse failure is only logged; no placeholder or error view is shown.
            e.printStackTrace();
        }

    }
}
