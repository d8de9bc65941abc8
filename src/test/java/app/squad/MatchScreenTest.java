package app.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.backend.Backend;
import testing.TestApp;

/** The match screen, opened with the extras a match row sends, over the stand-in backend's data in api/match. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    private Backend backend;
    private Open_match_Activity activity;

    @After
    public void stop() {
        backend.close();
    }

    private void open(String matchId, String dataPath) throws Exception {
        if (backend != null) {
            backend.close();
        }
        backend = TestApp.start("match");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Open_match_Activity.class);
        intent.putExtra("position", 0);
        intent.putExtra("datapath", dataPath);
        intent.putExtra("match_id", matchId);
        intent.putExtra("team_1", "Team A");
        intent.putExtra("team_2", "Team B");
        intent.putExtra("mumn", "3rd Match");
        intent.putExtra("status", "inprogress");
        activity = Robolectric.buildActivity(Open_match_Activity.class, intent).setup().get();
    }

    private <T extends Fragment> T page(FragmentManager fm, Class<T> cls) throws Exception {
        TestApp.idleUntil(() -> find(fm, cls) != null && find(fm, cls).getView() != null);
        T fragment = find(fm, cls);
        assertNotNull(cls.getSimpleName(), fragment);
        return fragment;
    }

    private static <T> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private <T extends Fragment> T tab(int position, Class<T> cls) throws Exception {
        activity.tabLayout.getTabAt(position).select();
        return page(activity.getSupportFragmentManager(), cls);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Binds row position of the list as the list itself would. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Clicks the view and returns the player id of the player screen it opened. */
    private String playerOpenedBy(View view) {
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player_info_Activity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("player_id");
    }

    @Test
    public void opensWithTeamsMatchLineAndFiveTabsOnLive() throws Exception {
        open("101", "d101");
        assertEquals("TEAM A", text(activity.getWindow().getDecorView(), R.id.team_1));
        assertEquals("TEAM B", text(activity.getWindow().getDecorView(), R.id.team_2));
        assertEquals("3rd Match", text(activity.getWindow().getDecorView(), R.id.mumn));
        String[] titles = {"Info", "Squad", "Live", "Scorecard", "Highlight"};
        assertEquals(5, activity.tabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], activity.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
    }
}
