/*
 * Click handler for one category card. It reads the entry at the bound position from the
 * fragment's list and opens the next screen through ApplicationClass.openAfterAd. A category named
 * cricket news gets CricketNewsActivity with no extras, and any other category gets actsubcat with
 * its id and name.
 */
package app.category.ui;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.activity.CricketNewsActivity;
import com.velsario.livestraming.activity.actsubcat;

public class CategoryClickListener implements View.OnClickListener {

    public final int position;
    public final CategoryFragment.CategoryAdapter adapter;

    public CategoryClickListener(CategoryFragment.CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The match ignores case, so "Cricket News" takes the same path; the lookup runs at click
        // time, so it uses whatever entry sits at this position then.
        if (adapter.fragment.categories.get(position).name.equalsIgnoreCase("cricket news")){
            Intent intent = new Intent(adapter.fragment.getContext(), CricketNewsActivity.class);
            ApplicationClass.openAfterAd(adapter.fragment.getContext(), intent);
        }
        else{
            Intent intent = new Intent(adapter.fragment.getContext(), actsubcat.class);
            intent.putExtra("cat_id", adapter.fragment.categories.get(position).id);
            intent.putExtra("cat_name", adapter.fragment.categories.get(position).name);
            ApplicationClass.openAfterAd(adapter.fragment.getContext(), intent);
        }
    }
}
