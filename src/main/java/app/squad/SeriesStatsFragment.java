/*
 * Inflates the series statistics layout, keeps its eight stat views (ids m1 to m8) in public
 * fields, and attaches a click listener to each.
 */
package app.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.spinbitapps.mplguide.R;

public class SeriesStatsFragment extends Fragment {

    /**
     * Assigned in onCreateView; each is null before the view exists.
     */
    public TextView stat1, stat2, stat3, stat4, stat5, stat6, stat7, stat8;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public, and any arguments would have to travel in a Bundle.
     */
    public SeriesStatsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_serise_stats, container, false);
        stat1 = v.findViewById(R.id.m1);
        stat2 = v.findViewById(R.id.m2);
        stat3 = v.findViewById(R.id.m3);
        stat4 = v.findViewById(R.id.m4);
        stat5 = v.findViewById(R.id.m5);
        stat6 = v.findViewById(R.id.m6);
        stat7 = v.findViewById(R.id.m7);
        stat8 = v.findViewById(R.id.m8);
        // Setting a listener also makes the view clickable, so taps on it are consumed by the
        // view.
        stat1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {

                      }
                  });

        stat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stat5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stat6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stat7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        stat8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        return v;
    }
}
