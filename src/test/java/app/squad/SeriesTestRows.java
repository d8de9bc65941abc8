package app.squad;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import testing.TestApp;

/** Reaches the series screens' pages and list rows the way the app builds them. */
final class SeriesTestRows {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private SeriesTestRows() {
    }

    /** The page fragment of class c that the activity's pager has created, or null. */
    static <T extends Fragment> T page(AppCompatActivity activity, Class<T> c) {
        // Returns null while the pager has not yet made that page, so callers poll until it is
        // non-null before using it.
        return TestApp.find(activity.getSupportFragmentManager(), c);
    }

    /** Row pos of the list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(View root, int listId, int pos) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding through the adapter yields row pos whether or not the list has laid
        // it out. The view type of pos must be passed so the holder fits the bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /**
     * Throws a ClassCastException when id is not a TextView, and a NullPointerException when root
     * has no such view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
