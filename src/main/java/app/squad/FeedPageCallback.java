package app.squad;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScoreRecord;
import com.android.volley.Response;

/**
 * Handles one page of feed JSON: appends items to the fragment's list, records the next page
 * number and hands the list on for display.
 */
public class FeedPageCallback implements Response.Listener<JSONObject> {
        public final FeedFragment feedFragment;
        public final int page;

        public FeedPageCallback(FeedFragment feedFragment, int page) {
            this.feedFragment = feedFragment;
            this.page = page;
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                FeedFragment.currentPage = String.valueOf(jsonObject.getJSONObject("page").get("current"));
                // The page after the current one is stored as a string, e.g. current 3 gives "4";
                // a non-numeric value throws NumberFormatException, caught below as a bad page.
                FeedFragment.currentPage = (Integer.valueOf(FeedFragment.currentPage)+1)+"";
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i=0; i<data.length();i++){
                    // An ad placeholder goes in after every three feed items.
                    FeedFragment.adCounter++;
                    // The counter is static, so the spacing carries across pages: after a reset to
                    // 1, three more items pass before the next ad.
                    if(FeedFragment.adCounter==4){
                        ScoreRecord ad = new ScoreRecord();
                        ad.type = "ad";
                        ad.id = "";
                        ad.thumb = "";
                        ad.title = "";
                        ad.thumb = "";
                        feedFragment.items.add(ad);
                        FeedFragment.adCounter=1;
                    }
                    JSONObject obj = data.getJSONObject(i);
                    ScoreRecord dataModel = new ScoreRecord();
                    // An empty type marks a normal feed item, as opposed to "ad".
                    dataModel.type = "";
                    // A missing key throws JSONException, which aborts the rest of the page; the
                    // catch below ends the load so a later scroll or refresh can load again.
                    dataModel.id = obj.getString("id");
                    dataModel.title = obj.getString("title");
                    dataModel.date = obj.getString("date");
                    dataModel.thumb = obj.getString("thumb");
                    feedFragment.items.add(dataModel);

                }
                // Clearing the flag only after every item is added allows the next page request.
                feedFragment.isLoading = false;
                feedFragment.progressBar.setVisibility(View.GONE);
                FeedFragment.applyNewsPage(feedFragment, feedFragment.items,page);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                feedFragment.isLoading = false;
                feedFragment.mAdapter.removeNullItems();
                feedFragment.setRefreshing(false);
            }

        }
    }
