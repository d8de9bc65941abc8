/*
 * Builds the backend's request and image addresses from the shared ApplicationClass.urlList by
 * fixed index. The fields read their entries while an ApiClient is being constructed, so the list
 * must already hold an entry at every index used here, up to 30. Each method that takes an id
 * fills a template from the list. Several methods are aliases that share one template.
 */
package app;

import android.content.Context;

import com.velsario.livescore.ApplicationClass;

/**
 * The backend's URLs, from the URL list that the splash stores (ApplicationClass.urlList); "*" in a
 * template stands for the id it is asked with.
 */
public class ApiClient {
    /**
     * Each field reads its entry once at construction, so a later change to urlList is not seen by
     * an existing ApiClient.
     */
    public String playerCoverUrl = ApplicationClass.urlList.get(0);
    public String matchesUrl = ApplicationClass.urlList.get(12);
    public String teamSquadUrl = ApplicationClass.urlList.get(13);
    public String teamNewsUrl = ApplicationClass.urlList.get(14);
    public String scorecardUrl = ApplicationClass.urlList.get(17);
    /**
     * This is the same index 17 as scorecardUrl, so both fields hold the same address.
     */
    public String matchInfoUrl = ApplicationClass.urlList.get(17);
    public String highlightsUrl = ApplicationClass.urlList.get(18);
    public String seriesUrl = ApplicationClass.urlList.get(21);
    public String newsUrlTemplate = ApplicationClass.urlList.get(23);
    public String seriesMatchesUrl = ApplicationClass.urlList.get(28);
    public String teamsUrl = ApplicationClass.urlList.get(29);
    public String pointsTableUrl = ApplicationClass.urlList.get(30);

    public String getImageUrl(String teamId) {
        return ApplicationClass.urlList.get(1).replace("*", teamId);
    }

    public String flagUrl(String teamId) {
        // Both flagUrl and getTeamImageUrl resolve to the team template at index 1.
        return getImageUrl(teamId);
    }

    public String getTeamImageUrl(String teamId) {
        return getImageUrl(teamId);
    }

    public String getPlayerImageUrl(String playerId) {
        return ApplicationClass.urlList.get(2).replace("*", playerId);
    }

    public String playerImageUrl(String playerId) {
        return getPlayerImageUrl(playerId);
    }

    public String getPlayerInfoUrl(String playerId) {
        return ApplicationClass.urlList.get(3).replace("*", playerId);
    }

    public String getPlayerStatsUrl(String playerId) {
        // Stats and career share the player-info template at index 3.
        return getPlayerInfoUrl(playerId);
    }

    public String getCareerUrl(String playerId) {
        return getPlayerInfoUrl(playerId);
    }

    public String getMatchUrl(String matchId) {
        return ApplicationClass.urlList.get(15).replace("*", matchId);
    }

    public String matchUrl(String matchId) {
        return getMatchUrl(matchId);
    }

    public String getSquadUrl(String matchId) {
        // The squad address is the match template at index 15 filled with the match id.
        return getMatchUrl(matchId);
    }

    /** The data API's base (prefs "admobad" data_link). */
    public String getBaseUrl() {
        // This returns "" when no data_link has been stored yet.
        return ApplicationClass.getInstance().getSharedPreferences("admobad", Context.MODE_PRIVATE).getString("data_link", "");
    }
}
