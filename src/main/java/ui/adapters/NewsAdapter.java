/*
 * Shows a paged news feed in a RecyclerView whose list holds three kinds of entries: news records,
 * records whose type is "ad", and null placeholders drawn as a loading row. The constructor hooks
 * a NewsScrollListener onto the list. That listener calls the LoadMoreListener when the last row
 * comes into view and sets isLoading. removeNullItems drops the placeholders and clears isLoading,
 * which re-arms that trigger. Tapping a news row opens the details screen with the record's id,
 * title and thumbnail.
 */
package ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.ScoreRecord;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.news_details_all;
import com.spinbitapps.mplguide.R;
import com.wang.avi.AVLoadingIndicatorView;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so additions or removals made through the caller's copy of this list
     * change what the adapter shows.
     */
    public List<ScoreRecord> items;
    public Context context;
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_PROG = 2;
    private static final int AD_TYPE = 3;
    /**
     * Set by NewsScrollListener after a page request and cleared only by removeNullItems; while it
     * is true, no further page is requested.
     */
    public boolean isLoading;
    public LoadMoreListener loadMoreListener;

    public NewsAdapter(Context context, RecyclerView recyclerView, List<ScoreRecord> items, int type) {
        this.items = items;
        this.context = context;
        // Paging only works if a LinearLayoutManager is already set on the RecyclerView when this
        // adapter is built; otherwise no scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new NewsScrollListener(this, linearLayoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_custom, parent, false);
            return new NewsViewHolder(view);
        } else if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.native_layer, parent, false);
            return new AdViewHolder(view);
        } else {
            // Any type other than item or ad, including VIEW_PROG, gets the loading layout.
            View view = LayoutInflater.from(context).inflate(R.layout.item_load, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    public int countNews() {
        return items.size();
    }

    public interface OnNewsClickListener {
    }

    public interface LoadMoreListener {
        void onLoadMore(int position);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, time;

        public NewsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.news_image);
            title = itemView.findViewById(R.id.news_title);
            TextView desc = itemView.findViewById(R.id.desc_news);
            time = itemView.findViewById(R.id.news_time);
            LinearLayout main = itemView.findViewById(R.id.main);


        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
            AVLoadingIndicatorView progress =
                    view.findViewById(R.id.progressBar);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);

            adContainer = itemView.findViewById(R.id.fram);
        }
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {

    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void removeNullItems() {
        // Clearing the flag first lets the scroll listener request the next page again.
        isLoading = false;
        // countNews() is re-read on each pass because the list shrinks, and after a removal i
        // steps back so the element that slid into slot i is checked too. For [a, null, null, b]
        // the loop removes index 1 twice and leaves [a, b].
        for (int i = 0; i < countNews(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        // Only news rows and ad rows get data; the loading row needs none.
        if (viewHolder instanceof NewsViewHolder) {
            final NewsViewHolder holder = (NewsViewHolder) viewHolder;
            final ScoreRecord data = items.get(i);
            // Any exception while filling the row or attaching the click handler is swallowed, so
            // a bad record leaves the row partly filled instead of stopping the list.
            try {
                holder.title.setText(data.title);
                Glide.with(context).load(data.thumb).placeholder(R.drawable.placeholder_news_paper).into(holder.image);

                holder.time.setText(data.date);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        AdManager.getInstance(context).onAdFinished();

                        Intent intent = new Intent(context, news_details_all.class);
                        intent.putExtra("datapath", data.id);
                        intent.putExtra("heding", data.title);
                        intent.putExtra("img", data.thumb);
                        ApplicationClass.openActivity(context, intent);
                    }
                });
            } catch (Exception ignored) {
            }
        } else if (viewHolder instanceof NewsAdapter.AdViewHolder) {
            NewsAdapter.AdViewHolder holder = (NewsAdapter.AdViewHolder) viewHolder;
            // Runs on every bind, including when a recycled ad row scrolls back into view.
            AdManager.getInstance(context).toggleBanner(holder.adContainer);
        }

    }

    @Override
    public int getItemViewType(int i) {
        int type;
        if (items != null) {
            // A null entry marks the loading row. An entry counts as an ad when its type equals
            // "ad" ignoring case, so "AD" also counts.
            if (items.get(i) != null && items.get(i).type.equalsIgnoreCase("ad")) {
                type = AD_TYPE;
            } else if (items.get(i) != null) {
                type = VIEW_ITEM;
            } else {
                type = VIEW_PROG;
            }
        } else {
            type = VIEW_PROG;
        }
        return type;
    }
}
