package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.activity.actsubcat;
import com.velsario.livestraming.activity.videoactivity;

public class ActsubcatClickListener implements View.OnClickListener {
    public final actsubcat.CategoryAdapter host;
    public final int position;


    public ActsubcatClickListener(actsubcat.CategoryAdapter host, int position) {
        this.host = host;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, videoactivity.class);

        intent.putExtra("cat_id", host.activity.subcategories.get(position).id);
        intent.putExtra("cat_name", host.activity.subcategories.get(position).name);

        ApplicationClass.openAfterAd(host.activity, intent);
    }

}
