/*
 * Shows a paged news list in a RecyclerView through NewsAdapter, with pull to refresh and
 * load-more. onCreateView resets the static paging state and loads the first page. Load-more and
 * refresh both go through loadNews, which shows a loading indicator and, after a short delay,
 * queues a request whose callbacks FeedPageCallback and FeedErrorCallback receive this fragment.
 * offset, currentPage and adCounter are static, so every instance of the fragment shares them.
 * applyNewsPage replaces the adapter's items with a given list.
 */
package app.squad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiClient;
import ui.adapters.NewsAdapter;
import app.model.ScoreRecord;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends Fragment {
	public List<ScoreRecord> items = new ArrayList<ScoreRecord>();
	public RecyclerView mRecyclerView;

	public NewsAdapter mAdapter;

	public ApiClient apiClient;

	public boolean isLoading = false;

	public ProgressBar progressBar;
	public SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.news_fragment, container, false);
		apiClient = new ApiClient();

		progressBar = v.findViewById(R.id.progress_bar);
		mSwipeRefreshLayout = v
				.findViewById(R.id.swipe_container);

				progressBar.setVisibility(View.VISIBLE);
		// news list
		mRecyclerView = v.findViewById(R.id.recycalview_news);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity(), LinearLayoutManager.VERTICAL,
				false);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mAdapter = new NewsAdapter(getActivity(), mRecyclerView,
				new ArrayList<ScoreRecord>(), 0);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnNewsClickListener(new NewsAdapter.OnNewsClickListener() {
		});

		// A new list starts on page 1, as a pull to refresh does.
		currentPage = "1";
		offset = 0;
		adCounter = 0;
		loadNews(1, 0);

		// load more
		mAdapter.setLoadMoreListener(new NewsAdapter.LoadMoreListener() {
			@Override
			public void onLoadMore(int position) {
				// A currentPage of "0" in any case means no pages remain, so the null loading
				// entries are removed instead of asking for more.
				if (currentPage.equalsIgnoreCase("0")) { // all read
					mAdapter.removeNullItems();
				} else { // load the next page
					// position + 1 is passed as scrollPosition, which only chooses the indicator;
					// position 0 gives 1 and so uses the refresh indicator instead of a loading
					// row.
					loadNews(position + 1, 0);
				}
			}
		});

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resets currentPage and offset but not adCounter, and clears items before
				// reloading page 1.
				FeedFragment.currentPage = "1";
				FeedFragment.offset = 0;
				items.clear();
				loadNews(1, 0);
				// The indicator is forced off 5 seconds after the pull, whether or not the reply
				// has arrived.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mSwipeRefreshLayout.setRefreshing(false);
					}
				}, 5000);
			}
		});

		return v;
	}

	/**
	 * false takes effect at once, while true is posted to the layout's message queue through
	 * RefreshRunnable.
	 */
	public final void setRefreshing(boolean refreshing) {
		if (!refreshing) {
			mSwipeRefreshLayout.setRefreshing(refreshing);
			return;
		}
		mSwipeRefreshLayout.post(new RefreshRunnable(this, refreshing));
	}

	public static void applyNewsPage(FeedFragment fragment, List<ScoreRecord> itemsToAdd, int page) {
		fragment.mAdapter.removeNullItems();

		// The adapter's whole list is cleared, so the given page replaces what was shown rather
		// than being added to it; from is read after the clear.
		fragment.mAdapter.items.clear();

		int from = fragment.mAdapter.countNews();
		int to = itemsToAdd.size();
		fragment.mAdapter.items.addAll(itemsToAdd);
		// The second argument of notifyItemRangeInserted is a count, so inserting 10 items gives
		// (from, 10).
		fragment.mAdapter.notifyItemRangeInserted(from, to);
		fragment.setRefreshing(false);

		fragment.mAdapter.notifyDataSetChanged();
	}

	// Loads a news page; the first page shows the refresh indicator, later pages append a loading item.
	public static int offset = 0;
	public static String currentPage = "1";
	// Feed items since the last ad row; FeedPageCallback puts an ad row before every fourth.
	public static int adCounter = 0;
	public final void loadNews(int scrollPosition, int newsId) {

		// show loading
		if (scrollPosition == 1) {
			mSwipeRefreshLayout.post(new RefreshRunnable(this, true));
		} else if (mAdapter.countNews() != 0) {
			// A null entry is appended as the loading row, but only when the list already holds
			// news.
			mAdapter.items.add(null);
			mAdapter.notifyItemInserted(mAdapter.countNews() - 1);
			mAdapter.isLoading = true;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The fragment's isLoading, not the adapter's flag, gates the request; while it is
				// true the delayed task queues nothing.
				if (isLoading) {
					return;
				}

				isLoading = true;

				String page = currentPage + "";
				// The page in the URL comes from currentPage, not scrollPosition; String.replace
				// puts it in place of every '*' in the template, so currentPage "2" puts 2 at each
				// asterisk.
				String URL = apiClient.newsUrlTemplate.replace("*", page);
				JsonObjectRequest jsonReq = new JsonObjectRequest(
						Request.Method.GET, URL, null, new FeedPageCallback(
								FeedFragment.this, newsId),
						new FeedErrorCallback(FeedFragment.this));
				ApplicationClass.getInstance().addToRequestQueue(jsonReq);
			}
		}, 200);
	}
}
