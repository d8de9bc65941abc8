/*
 * Fragment with no views or methods that holds a static team title and a private static list of
 * fragments.
 */
package app.squad;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TeamTabFragment extends Fragment {



    public static String teamTitle;
    private static List<Fragment> fragments = new ArrayList<>();
}
