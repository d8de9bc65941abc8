/*
 * Click handler for a subcategory row. On a tap it reads the subcategory at the bound position
 * from the activity's list, puts its id and name into the cat_id and cat_name extras of an intent
 * for videoactivity, and starts that intent through ApplicationClass.openAfterAd.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.activity.actsubcat;
import com.velsario.livestraming.activity.videoactivity;

public class ActsubcatClickListener implements View.OnClickListener {
    public final actsubcat.CategoryAdapter adapter;
    public final int position;


    public ActsubcatClickListener(actsubcat.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, videoactivity.class);

        intent.putExtra("cat_id", adapter.activity.subcategories.get(position).id);
        intent.putExtra("cat_name", adapter.activity.subcategories.get(position).name);

        ApplicationClass.openAfterAd(adapter.activity, intent);
    }

}
