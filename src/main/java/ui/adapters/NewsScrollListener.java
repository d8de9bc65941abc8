package ui.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the news list as it scrolls and asks the adapter's LoadMoreListener for another page
 * once the last row is visible. The adapter's isLoading flag limits this to one request until
 * removeNullItems clears it.
 */
public class NewsScrollListener extends RecyclerView.OnScrollListener {

    public final NewsAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public NewsScrollListener(NewsAdapter adapter, LinearLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // findLastVisibleItemPosition returns -1 when no row is visible. That equals countNews() -
        // 1 for an empty list, so an empty list requests page 0.
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Request the next page once the last item is reached
        if (!adapter.isLoading && lastItem == adapter.countNews() - 1) {
            if (adapter.loadMoreListener != null) {
                // Integer division: 45 rows give 45 / 2 = 22, then 22 / 10 = 2.
                int nextPage = adapter.countNews() / 2 / 10;
                adapter.loadMoreListener.onLoadMore(nextPage);
                adapter.isLoading = true;
            }
        }
    }
}
