/*
 * Shows one cricket match's live view, driven by chained JSON requests whose replies write
 * straight into views. loadPlayers fetches the squad into parallel id and name lists and, only on
 * success, calls loadMatchState. That method reads the header state, chooses which panels to show,
 * and starts the matching loaders (live score, result, commentary, status text). Each loader
 * fetches the match again and rebuilds the shared commentaries list or the score views. The inner
 * adapter draws that list, turning player ids into names through the squad lists. onCreateView
 * must set the list's layout manager before creating the adapter.
 */
package app.squad;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.google.android.material.appbar.AppBarLayout;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.ads.AdManager;
import app.model.PlayerProfile;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and are written from the request callbacks as well as from onCreateView.
 * No view field may be touched before onCreateView has bound it, or before the squad lists are
 * filled if names are wanted.
 */
public class LiveMatchFragment extends Fragment {
    /**
     * Views of the live scorecard: two batsman rows, the current bowler row, partnership and the
     * target or last-wicket slot. They are bound in onCreateView and overwritten by each live
     * score reply.
     */
    public TextView bowlerOversText ,batsman1NameText,batsman1SrText,batsman1FoursText,batsman1SixesText,batsman1BallsText,batsman1RunsText
            ,batsman2NameText,batsman2SrText,batsman2FoursText,batsman2SixesText,batsman2BallsText,batsman2RunsText,bowlerNameText,bowlerMaidensText
            ,bowlerRunsText,bowlerWicketsText,bowlerEconomyText ,partnershipText,oversLeftText;
    public TextView crrText , rrrText , statusText ,statusPreview;
    public TextView scoreText , overText , inningsLabel ,batTeamNameLabel,oversLeftLabel;
    public TextView crrLabel ,rrrLabel;
    public ImageView momImage,momImage1;
    public TextView momNameText,momNameText1;
    public LinearLayout miniScoreLayout,teamNamesLayout,previewLayout,completeLayout,momLayout,secondMomLayout,adLayout,notStartedLayout ;
    public TextView statusLabel;
    public TextView batTeamNameText,bowlTeamNameText,bowlTeamRunsText,batTeamRunsText;
    public ImageView batTeamImage,bowlTeamImage;
    public TextView comStatusText,previewStatusText,adStatusText,firstStarText,secondStarText;
    public ApiClient apiClient;
    public RecyclerView commentaryList;
    /**
     * The commentary lines the adapter shows. loadCommentary and loadLiveScore both clear and
     * refill it. When both run for one match, the reply that arrives last decides its contents.
     */
    public List<PlayerProfile> commentaries =new ArrayList<PlayerProfile>();
    public CommentaryAdapter commentaryAdapter;
    /**
     * Raised by one after each commentary list is rebuilt, by either loader.
     */
    public int commentaryCount=1;
    /**
     * Filled side by side by loadPlayers, so index i of playerIds and index i of playerNames
     * describe the same player. A missing id or name is stored as an empty string so the two lists
     * stay aligned. The adapter and loadResult use this pair to turn ids into names.
     */
    public List<String> playerIds =new ArrayList<>();
    public List<String> playerNames =new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Static, so one value is shared by every instance of this fragment. loadMatchState sets it
     * from the header type on each reply.
     */
    public static String matchType;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the Handler that onCreateView posts the delayed refresh on, so onDestroyView can drop
     * whatever is still queued on it.
     */
    public Handler refreshHandler;
    /**
     * Player ids for the first and second mom panels. loadResult sets them only when an id from
     * the reply matches a squad id. The panel click handlers open a player screen only when the id
     * is non-null.
     */
    public String momPlayerId,momPlayerId1;
    /**
     * Batting team name, taken from bat_team while commentary is parsed. The over-break summary
     * uses it to prefix the score.
     */
    public String battingTeamName;
    /**
     * Id of the bowler whose row is shown. The bowler loop in loadLiveScore writes it on every
     * pass, so it ends up holding the last entry of the bowler array.
     */
    public String bowlerId;
    /**
     * The first two entries are the ids of the players shown in batsman row 1 and row 2.
     * loadLiveScore keeps them across refreshes, so each row goes on following the same player
     * even if the feed changes its order. The click handlers read index 0 and 1.
     */
    public List<String> onFieldBatsmanIds =new ArrayList<>();
    /**
     * Seven parallel lists, one entry per element of the batsman array in the latest live reply.
     * They are cleared and refilled together, so index i in each list belongs to the same batsman.
     */
    public List<String> batsmanIds =new ArrayList<>();
    public List<String> batsmanNames =new ArrayList<>();
    public List<String> batsmanRuns =new ArrayList<>();
    public List<String> batsmanBalls =new ArrayList<>();
    public List<String> batsmanFours =new ArrayList<>();
    public List<String> batsmanSixes =new ArrayList<>();
    public List<String> batsmanStrikes =new ArrayList<>();
    /**
     * Holds the views of one commentary row. Each row carries two layouts: an over-summary block
     * and a single-ball block. onBindViewHolder shows one of them and hides the other.
     */
    public class CommentaryViewHolder extends RecyclerView.ViewHolder{
        public TextView ballNumberText ,commentaryText;
        public ImageView eventImage;
        public LinearLayout eventLayout,commentaryLayout,ballsLayout,overSummaryLayout;
        public TextView overNumberText,overScoreText ,strikerNameText,strikerScoreText,nonStrikerNameText,nonStrikerScoreText
                ,bowlerNameText,bowlerDetailsText,runsText;
        public CommentaryViewHolder(View itemView) {
            super(itemView);
            // Keeps this holder out of the recycled pool. Binding adds ball badges to ballsLayout
            // and hides eventImage or eventLayout, and nothing ever undoes those changes. A holder
            // reused for another line would carry them along.
            setIsRecyclable(false);
            ballNumberText =itemView.findViewById(R.id.ball_no);
            commentaryText=itemView.findViewById(R.id.commentry);
            eventImage=itemView.findViewById(R.id.event_img);
            eventLayout=itemView.findViewById(R.id.ball_event);
            commentaryLayout =itemView.findViewById(R.id.commentry_main);
            overSummaryLayout =itemView.findViewById(R.id.over_summery);
            overNumberText =itemView.findViewById(R.id.over_no);overScoreText=itemView.findViewById(R.id.score);
            strikerNameText=itemView.findViewById(R.id.s_name); strikerScoreText =itemView.findViewById(R.id.s_score);
            nonStrikerNameText=itemView.findViewById(R.id.ns_name); nonStrikerScoreText =itemView.findViewById(R.id.ns_score);
            bowlerNameText=itemView.findViewById(R.id.b_name);
            bowlerDetailsText=itemView.findViewById(R.id.b_details);
            ballsLayout=itemView.findViewById(R.id.over_su);
            runsText=itemView.findViewById(R.id.runs);
        }
        }
        /**
         * Adapter over the shared commentaries list. Each line whose event is "over-break" is
         * drawn as an over summary, and every other line as a single ball.
         */
        public class CommentaryAdapter
                extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
            public boolean pendingLoad;
            public int visibleThreshold = 5;
            public int lastVisibleItem, firstVisibleItem;
            /**
             * Takes the list's LinearLayoutManager when it is built. onCreateView must call
             * setLayoutManager first; otherwise this local is null and the scroll listener fails
             * the first time it runs.
             */
            public CommentaryAdapter(){
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentaryList.getLayoutManager();

                    commentaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {


                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                            // Positions come from the layout manager captured in the constructor
                            // and are kept in fields on every scroll event.
                            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                            if (!pendingLoad && (firstVisibleItem <=
                                    (lastVisibleItem + visibleThreshold))) {

                                pendingLoad = true;
                            }
                        }
                    });

            }



            @Override
            public int getItemCount() {
                // Reports zero when the list reference is null, so a RecyclerView with this
                // adapter never asks for a position that doesn't exist.
                return (commentaries == null ? 0 : commentaries.size());
            }

            @Override
            public int getItemViewType(int position) {
                // A null entry gets type 1 and any other gets type 0. onCreateViewHolder ignores
                // the type and inflates the same layout for both.
                return (commentaries.get(position) == null? 1 : 0);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates with the activity's inflater. getActivity() must be non-null, so
                // binding only works while the fragment is attached.
                LayoutInflater inflater =LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.comantry_custom, parent, false);
                return new CommentaryViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                // The cast holds because onCreateViewHolder only ever returns a
                // CommentaryViewHolder.
                CommentaryViewHolder viewHolder = (CommentaryViewHolder)holder;
                // Both blocks are hidden first, and the branch below then turns on the one this
                // line needs.
                viewHolder.overSummaryLayout.setVisibility(View.GONE);
               viewHolder.commentaryLayout.setVisibility(View.GONE);
                // Over-break lines carry the running score, both batsmen, the bowler's figures and
                // a space-separated summary of the over's balls. They are drawn in the summary
                // block.
                if(commentaries.get(position).event.equalsIgnoreCase("over-break")) {
                    viewHolder.overSummaryLayout.setVisibility(View.VISIBLE);
                    viewHolder.commentaryLayout.setVisibility(View.GONE);
                    try {
                        // Takes the digits before the first '.' of the over number and adds one.
                        // For example, "19.6" gives 19 + 1 = 20, so "END OF OVER 20" is shown. A
                        // value with no '.' makes substring throw; the catch then leaves the title
                        // as it was.
                        int nextOver = Integer.valueOf(commentaries.get(position).overNumber.substring(0, commentaries.get(position).overNumber.indexOf('.'))) + 1;
                        viewHolder.overNumberText.setText("END OF OVER " + nextOver);
                    } catch (Exception e) {
                    }

                    try {
                        // Shows score and wickets after the batting team name. For example, score
                        // "145" and wickets "3" appear as "(145-3)" after the name.
                        viewHolder.overScoreText.setText(battingTeamName + " (" + commentaries.get(position).score + "-" + commentaries.get(position).wickets + ")");
                    } catch (Exception e) {
                    }

                    // The striker, non-striker and bowler fields hold player ids, which are
                    // matched without regard to case against the squad ids to find display names.
                    // The loop doesn't stop at a hit, so if an id appears twice the last match
                    // wins. If no id matches, the label keeps whatever text it already had.
                    for (int i = 0; i < playerIds.size(); i++) {
                        if (commentaries.get(position).strikerName.equalsIgnoreCase(playerIds.get(i))) {
                            viewHolder.strikerNameText.setText(playerNames.get(i));
                        }
                        if (commentaries.get(position).nonStrikerName.equalsIgnoreCase(playerIds.get(i))) {
                            viewHolder.nonStrikerNameText.setText(playerNames.get(i));
                        }
                        if (commentaries.get(position).bowlerName.equalsIgnoreCase(playerIds.get(i))) {
                            viewHolder.bowlerNameText.setText(playerNames.get(i));
                        }
                    }
                    // Runs with balls in brackets. For example, 32 runs from 24 balls shows
                    // "32(24)".
                    viewHolder.strikerScoreText.setText(commentaries.get(position).strikerRuns + "(" + commentaries.get(position).strikerBalls + ")");
                    viewHolder.nonStrikerScoreText.setText(commentaries.get(position).nonStrikerRuns + "(" + commentaries.get(position).nonStrikerBalls + ")");
                    // Bowler figures as overs-maidens-runs-wickets. For example, 4 overs, 0
                    // maidens, 32 runs and 2 wickets read "4-0-32-2".
                    viewHolder.bowlerDetailsText.setText(commentaries.get(position).bowlerOvers + "-" + commentaries.get(position).bowlerMaidens + "-" + commentaries.get(position).bowlerRuns + "-" + commentaries.get(position).bowlerWickets);
                    // The run count is bolded through an HTML tag that Html.fromHtml renders.
                    viewHolder.runsText.setText(Html.fromHtml("<b>" + commentaries.get(position).runs + "</b> Runs"));

                    if (commentaries.get(position).event.equalsIgnoreCase("video-embed")) {
                        viewHolder.commentaryLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.commentaryLayout.setVisibility(View.VISIBLE);
                    }

                    // overSummary is never null here, because both parsers store an empty string
                    // when the key is missing.
                    String words = commentaries.get(position).overSummary;

                    // one coloured badge per ball of the over
                    String[] balls = words.split(" ");
                    for (int y = 0; y < balls.length; y++) {
                        // an empty summary or a double space gives an empty token, which is no ball
                        if (balls[y].isEmpty()) continue;

                        TextView badge = new TextView(getActivity());
                        badge.setTextSize(10);
                        badge.setText(balls[y]);

                        badge.setTextColor(Color.parseColor("#ffffff"));
                        badge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        badge.setGravity(Gravity.CENTER);
                        // The three derived strings feed the colour tests. Empty tokens were
                        // skipped above, so charAt on the last index can't fail. For a
                        // one-character token, firstChar and lastChar are that same character.
                        String lastChar = String.valueOf(balls[y].charAt(balls[y].length() - 1));
                        String firstTwo = balls[y].substring(0, Math.min(balls[y].length(), 2));
                        String firstChar = balls[y].substring(0, Math.min(balls[y].length(), 1));
                        // The tests run in this order and the first match decides the badge. The
                        // exact values 0, 1–3, 4 and 6 come first, then the wicket rule, then the
                        // prefix and suffix rules. The order matters for tokens that could fit two
                        // rules.
                        if (balls[y].equalsIgnoreCase("0")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray));
                        } else if (balls[y].equalsIgnoreCase("1") || balls[y].equalsIgnoreCase("2") || balls[y].equalsIgnoreCase("3")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_text_purpul));
                        } else if (balls[y].equalsIgnoreCase("4")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_text));
                        } else if (balls[y].equalsIgnoreCase("6")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.green));
                        } else if (balls[y].equalsIgnoreCase("W") || lastChar.equalsIgnoreCase("w")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_text_red));
                        } else if (firstChar.equalsIgnoreCase("n")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pink));
                        } else if (firstTwo.equalsIgnoreCase("wd")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue));
                        } else if (firstChar.equalsIgnoreCase("l") || lastChar.equalsIgnoreCase("b")) {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.popti));
                        } else {
                            badge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_text));
                        }

                        AppBarLayout.LayoutParams appBarParams = new AppBarLayout.LayoutParams(
                                AppBarLayout.LayoutParams.WRAP_CONTENT,
                                AppBarLayout.LayoutParams.WRAP_CONTENT
                        );
                        badge.setLayoutParams(appBarParams);
                        viewHolder.ballsLayout.addView(badge);
                        // The params set after addView are the ones the badge keeps. Their
                        // 10-pixel left margin spaces the badges apart inside ballsLayout.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 0, 0);
                        badge.setLayoutParams(params);
                    }


                }else{
                    // A ball line: its commentary text, over number and event icon go into the
                    // commentary block.
                    viewHolder.commentaryLayout.setVisibility(View.VISIBLE);
                    viewHolder.overSummaryLayout.setVisibility(View.GONE);
                   // Commentary text may contain HTML markup, which Html.fromHtml turns into
                   // styled text.
                   viewHolder.commentaryText.setText(Html.fromHtml(commentaries.get(position).commentary));
                    viewHolder.ballNumberText.setText(commentaries.get(position).overNumber);
                    // Lines without an over number get no ball marker. Because the holder is never
                    // recycled, this hidden state stays with this row only.
                    if (commentaries.get(position).overNumber.equalsIgnoreCase("")) {
                       viewHolder.eventLayout.setVisibility(View.GONE);
                    }
                    // Picks an icon from the event name without regard to case. Any other event,
                    // including an empty one, hides the icon.
                    if(commentaries.get(position).event.equalsIgnoreCase("fifty")){
                        viewHolder.eventImage.setImageResource(R.mipmap.fifty);
                    }else if(commentaries.get(position).event.equalsIgnoreCase("four")){
                        viewHolder.eventImage.setImageResource(R.mipmap.four);
                    }else if(commentaries.get(position).event.equalsIgnoreCase("six")){
                        viewHolder.eventImage.setImageResource(R.mipmap.six);
                    }else if(commentaries.get(position).event.equalsIgnoreCase("century")){
                        viewHolder.eventImage.setImageResource(R.mipmap.century);
                    }else if(commentaries.get(position).event.equalsIgnoreCase("wicket")){
                        viewHolder.eventImage.setImageResource(R.mipmap.wi);
                    }else if(commentaries.get(position).event.equalsIgnoreCase("wide")){
                       viewHolder.eventImage.setImageResource(R.mipmap.wide);
                    }else if(commentaries.get(position).event.equalsIgnoreCase("noball")){
                       viewHolder.eventImage.setImageResource(R.mipmap.no_baoll);
                   }else{
                       viewHolder.eventImage.setVisibility(View.GONE);
                   }
                }
            }
        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the 15 s refresh goes with the view; the next view posts its own
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, binds every view field, then starts the load chain. Network replies
        // write into these fields, so binding has to finish before loadPlayers is called.
        View root = inflater.inflate(R.layout.fragment_live_match_fragment, container, false);


        // Every view field is looked up once here, and the loaders and adapter rely on these
        // references afterwards.
        batTeamNameLabel=root.findViewById(R.id.bat_team_name);
        inningsLabel=root.findViewById(R.id.no_of_inn);
        scoreText=root.findViewById(R.id.score);
        overText=root.findViewById(R.id.over);
        crrText =root.findViewById(R.id.crr);
        rrrText=root.findViewById(R.id.rrr); statusText=root.findViewById(R.id.status);
        batsman1NameText=root.findViewById(R.id.batsmen_1);batsman1RunsText=root.findViewById(R.id.bet_1_run);
        batsman1BallsText =root.findViewById(R.id.bet_1_ball); batsman1FoursText=root.findViewById(R.id.bat_1_4s);
        batsman1SixesText=root.findViewById(R.id.bat_1_6s); batsman1SrText=root.findViewById(R.id.bat_1_sr); batsman2NameText=root.findViewById(R.id.batsmen_2);batsman2RunsText=root.findViewById(R.id.bet_2_run);
        batsman2BallsText =root.findViewById(R.id.bet_2_ball); batsman2FoursText=root.findViewById(R.id.bat_2_4s);
        batsman2SixesText=root.findViewById(R.id.bat_2_6s); batsman2SrText=root.findViewById(R.id.bat_2_sr);
        bowlerNameText=root.findViewById(R.id.bowler_name);
        bowlerOversText=root.findViewById(R.id.bowler_over);
        bowlerMaidensText=root.findViewById(R.id.bowler_meiden);
        bowlerRunsText=root.findViewById(R.id.bowler_run);
        bowlerWicketsText=root.findViewById(R.id.bowler_wicket);
        bowlerEconomyText=root.findViewById(R.id.bowler_er);
        partnershipText=root.findViewById(R.id.p_ship);
        oversLeftText=root.findViewById(R.id.over_left);
        miniScoreLayout=root.findViewById(R.id.mini_score);
        teamNamesLayout=root.findViewById(R.id.team_names);
        previewLayout=root.findViewById(R.id.preview);
        statusLabel=root.findViewById(R.id.status1);
        completeLayout=root.findViewById(R.id.complete);
        batTeamNameText=root.findViewById(R.id.com_one);bowlTeamNameText=root.findViewById(R.id.com_two);
        comStatusText=root.findViewById(R.id.com_status);
        commentaryList=root.findViewById(R.id.recycleView);
        momImage =root.findViewById(R.id.mom_player_image);
        momNameText=root.findViewById(R.id.mom_name);
        momLayout =root.findViewById(R.id.mom); crrLabel=root.findViewById(R.id.crr_tv);
        rrrLabel=root.findViewById(R.id.rrr_tv); oversLeftLabel =root.findViewById(R.id.ol_tv);
        firstStarText=root.findViewById(R.id.star1);
        secondStarText=root.findViewById(R.id.star2);
        adLayout=root.findViewById(R.id.adob);adStatusText=root.findViewById(R.id.adob_status);
        momImage1 =root.findViewById(R.id.mom_player_image1);
        momNameText1=root.findViewById(R.id.mom_name1);
        secondMomLayout =root.findViewById(R.id.mom1);
        previewStatusText=root.findViewById(R.id.status_preview);
        batTeamImage=root.findViewById(R.id.team_image1);bowlTeamImage=root.findViewById(R.id.team_image2);
        bowlTeamRunsText=root.findViewById(R.id.com_run2);batTeamRunsText=root.findViewById(R.id.com_run1);
        notStartedLayout=root.findViewById(R.id.match_not_start);
        progressBar=root.findViewById(R.id.progrss);
        swipeRefresh=root.findViewById(R.id.swipe_container);

        // refresh listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));

        // delayed automatic refresh
        final Handler handler=new Handler();
        // Stored in a field so onDestroyView can cancel what is queued on this handler.
        refreshHandler = handler;
        // The first scheduled refresh runs 15000 ms, that is 15 s, after the view is created.
        handler.postDelayed(new RefreshRunnable(this, handler), 15000);


        // The client must exist before loadPlayers, since every loader builds its URL through it.
        apiClient=new ApiClient();
        // Stays visible until a loader's success or error path hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Set before the adapter is created, because the CommentaryAdapter constructor reads this
        // layout manager. The adapter itself is attached only when a commentary reply has filled
        // the list.
        commentaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentaryAdapter=new CommentaryAdapter();
        // Fixed size lets the list skip re-measuring itself when items change. Up to 20 off-screen
        // rows are kept without rebinding.
        commentaryList.setHasFixedSize(true);
        commentaryList.setItemViewCacheSize(20);
        commentaryList.setDrawingCacheEnabled(true);
        commentaryList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Starts the chain: squad first, then match state, which then picks the remaining loaders.
        loadPlayers();
        // Opens the player screen for the bowler whose row is shown. It does nothing while
        // bowlerId is still null, and any exception in the handler is swallowed.
        bowlerNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(bowlerId !=null) {
                        AdManager.getInstance(getActivity()).onAdFinished();
                        Intent i = new Intent(getActivity(), Player_info_Activity.class);
                        i.putExtra("player_id", bowlerId);
                        ApplicationClass.openActivity(getActivity(), i);
                    }

                }catch (Exception e){}
            }
        });
        // Row 1 follows index 0 of onFieldBatsmanIds. Before any live reply the list is empty, get
        // throws, and the catch turns the tap into a no-op.
        batsman1NameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(onFieldBatsmanIds.get(0) !=null) {
                        AdManager.getInstance(getActivity()).onAdFinished();
                        Intent i = new Intent(getActivity(), Player_info_Activity.class);
                        i.putExtra("player_id", onFieldBatsmanIds.get(0));
                        ApplicationClass.openActivity(getActivity(), i);
                    }

                }catch (Exception e){}
            }
        });
        // Row 2 follows index 1 of onFieldBatsmanIds. With fewer than two stored ids, the tap does
        // nothing.
        batsman2NameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(onFieldBatsmanIds.get(1) !=null) {
                        AdManager.getInstance(getActivity()).onAdFinished();
                        Intent i = new Intent(getActivity(), Player_info_Activity.class);
                        i.putExtra("player_id", onFieldBatsmanIds.get(1));
                        ApplicationClass.openActivity(getActivity(), i);
                    }

                }catch (Exception e){}
            }
        });
        // Opens the first mom player, but only after loadResult has matched that id against the
        // squad.
        momLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(momPlayerId!=null) {
                        AdManager.getInstance(getActivity()).onAdFinished();
                        Intent i = new Intent(getActivity(), Player_info_Activity.class);
                        i.putExtra("player_id", momPlayerId);
                        ApplicationClass.openActivity(getActivity(), i);
                    }

                }catch (Exception e){}
            }
        });
        // Opens the second mom player. loadResult fills that id only when the reply lists exactly
        // two.
        secondMomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(momPlayerId1!=null) {
                        AdManager.getInstance(getActivity()).onAdFinished();
                        Intent i = new Intent(getActivity(), Player_info_Activity.class);
                        i.putExtra("player_id", momPlayerId1);
                        ApplicationClass.openActivity(getActivity(), i);
                    }

                }catch (Exception e){}
            }
        });

        return root;
    }




    /**
     * Requests the squad for the current match and appends each player's id and full name to the
     * parallel lists. On success it calls loadMatchState; on any failure the chain stops with the
     * spinners hidden.
     */
    public void loadPlayers(){

        try {
            // The match id is read from a static field of Open_match_Activity, so that activity
            // must have set it before this fragment loads.
            String url =apiClient.getSquadUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // A reply without a players array throws here, and the catch below
                                // ends the chain without asking for the match state.
                                JSONArray players = response.getJSONArray("players");

                                for (int m = 0; m < players.length(); m++) {
                                    JSONObject playerJson = players.getJSONObject(m);
                                    // A missing id or f_name falls back to an empty string rather
                                    // than skipping the player, which keeps index i of both lists
                                    // on the same player.
                                    String playerId="";
                                    try {
                                        playerId = playerJson.getString("id");
                                    }catch (Exception e){}
                                   playerIds.add(playerId);
                                    String fullName="";
                                    try {
                                         fullName = playerJson.getString("f_name");
                                    }catch (Exception e){}
                                    playerNames.add(fullName);

                                }
                                // Called only after the squad lists are filled, so the name
                                // lookups in the adapter and loadResult can find players.
                                loadMatchState();

                            }catch (Exception e){
                                // A squad reply that can't be parsed stops the chain. It clears
                                // both spinners and hides the not-started panel.
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                notStartedLayout.setVisibility(View.GONE);
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed squad request has the same result: no match state is
                            // requested and the spinners are cleared.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            notStartedLayout.setVisibility(View.GONE);


                        }
                    }
            );

            // Queued on the application-wide request queue. The reply arrives later through the
            // listeners above.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the match, stores its type, and routes on header.state. It starts the loaders for
     * that state and sets the panel visibilities at once. The loaders' replies arrive later and
     * fill those panels.
     */
    public void loadMatchState(){

        try {
            String url =apiClient.getMatchUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                notStartedLayout.setVisibility(View.GONE);
                                // A reply missing header, type or state throws JSONException. The
                                // empty catch then leaves every panel as it was, and the progress
                                // bar stays visible.
                                JSONObject header = response.getJSONObject("header");


                                // Saved in the static matchType so it is shared beyond this
                                // instance.
                                matchType =header.getString("type");

                                String state = header.getString("state");

                                // States are compared without regard to case. A preview loads only
                                // the live score, which also fills the countdown, and shows only
                                // the preview panel.
                                if(state.equalsIgnoreCase("preview")){
                                    loadLiveScore();
                                    adLayout.setVisibility(View.GONE);
                                    previewLayout.setVisibility(View.VISIBLE);
                                    teamNamesLayout.setVisibility(View.GONE);
                                    miniScoreLayout.setVisibility(View.GONE);
                                    completeLayout.setVisibility(View.GONE);
                                    momLayout.setVisibility(View.GONE);
                                }else if(state.equalsIgnoreCase("complete")|| state.equalsIgnoreCase("mom")){
                                    loadResult();
                                    loadCommentary();
                                    adLayout.setVisibility(View.GONE);
                                    previewLayout.setVisibility(View.GONE);
                                    teamNamesLayout.setVisibility(View.GONE);
                                    miniScoreLayout.setVisibility(View.GONE);
                                    completeLayout.setVisibility(View.VISIBLE);
                                }else if(state.equalsIgnoreCase("abandon")|| state.equalsIgnoreCase("delay")){
                                    loadCommentary();
                                    loadAdStatus();

                                    adLayout.setVisibility(View.VISIBLE);
                                    previewLayout.setVisibility(View.GONE);
                                    teamNamesLayout.setVisibility(View.GONE);
                                    miniScoreLayout.setVisibility(View.GONE);
                                    completeLayout.setVisibility(View.GONE);
                                    momLayout.setVisibility(View.GONE);
                                }
                                else{
                                    // Every other state counts as live. It shows the team-name and
                                    // mini-score panels and loads the score and the commentary.
                                    // Both requests rebuild the commentary list, so the reply that
                                    // lands last decides what it holds.
                                    loadLiveScore();
                                    loadCommentary();
                                    adLayout.setVisibility(View.GONE);
                                    previewLayout.setVisibility(View.GONE);
                                    teamNamesLayout.setVisibility(View.VISIBLE);
                                    miniScoreLayout.setVisibility(View.VISIBLE);
                                    completeLayout.setVisibility(View.GONE);
                                    momLayout.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // If the match request fails, the not-started panel is shown and both
                            // spinners are cleared.
                            notStartedLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);


                        }
                    }
            );

            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the match and rebuilds the commentaries list from comm_lines, then attaches the
     * adapter so the list redraws.
     */
    public void loadCommentary(){

        try{
        // Uses the same match URL as the other loaders. Each loader sends its own request rather
        // than sharing one reply.
        String url =apiClient.getMatchUrl(Open_match_Activity.matchId);
                JsonObjectRequest request = new JsonObjectRequest(
                        Request.Method.GET,
                        url,
                        null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {

                                    // The list is cleared and the adapter told at once, before
                                    // parsing. If comm_lines turns out to be missing, the list
                                    // stays empty.
                                    commentaries.clear();
                                    commentaryAdapter.notifyDataSetChanged();

                                    // A reply without comm_lines throws JSONException. The empty
                                    // catch leaves the list empty and the spinners as they were.
                                    JSONArray commentary = response.getJSONArray("comm_lines");


                                    for (int m = 0; m < commentary.length(); m++) {
                                        JSONObject lineJson = commentary.getJSONObject(m);
                                        PlayerProfile line = new PlayerProfile();

                                       try {
                                           // The batting team name is read again for every line;
                                           // each pass stores the same value from the same reply.
                                           JSONObject batTeam = response.getJSONObject("bat_team");
                                           battingTeamName = batTeam.getString("name");
                                       }catch (Exception E){}
                                        // Every missing key becomes an empty string.
                                        // onBindViewHolder calls equalsIgnoreCase and split on
                                        // these fields with no null checks, so a null would fail
                                        // there.
                                        try {
                                            line.commentary = lineJson.getString("comm");
                                        }catch (Exception e){
                                            line.commentary = "";
                                        }
                                        try{
                                        line.score = lineJson.getString("score");
                                        }catch (Exception e){
                                            line.score = "";
                                        }
                                        try{
                                            line.wickets = lineJson.getString("wkts");
                                        }catch (Exception e){
                                            line.wickets = "";
                                        }
                                        try{
                                            line.overNumber = lineJson.getString("o_no");
                                        }catch (Exception e){
                                            line.overNumber = "";
                                        }
                                        try{
                                            line.overSummary = lineJson.getString("o_summary");
                                        }catch (Exception e){
                                            line.overSummary = "";
                                        }
                                        try{
                                            line.runs = lineJson.getString("runs");
                                        }catch (Exception e){
                                            line.runs = "";
                                        }
                                        try{
                                            line.strikerName = lineJson.getString("bat_s_name");
                                        }catch (Exception e){
                                            line.strikerName = "";
                                        }
                                        try{
                                            line.strikerRuns = lineJson.getString("bat_s_runs");
                                        }catch (Exception e){
                                            line.strikerRuns = "";
                                        }
                                        try{
                                            line.strikerBalls = lineJson.getString("bat_s_balls");
                                        }catch (Exception e){
                                            line.strikerBalls = "";
                                        }
                                        try{
                                            line.nonStrikerName = lineJson.getString("bat_ns_name");
                                        }catch (Exception e){
                                            line.nonStrikerName = "";
                                        }
                                        try{
                                            line.nonStrikerRuns = lineJson.getString("bat_ns_runs");
                                        }catch (Exception e){
                                            line.nonStrikerRuns = "";
                                        }

                                        try{
                                            line.nonStrikerBalls = lineJson.getString("bat_ns_balls");
                                        }catch (Exception e){
                                            line.nonStrikerBalls = "";
                                        }
                                        try{
                                            line.bowlerName = lineJson.getString("bowl_name");
                                        }catch (Exception e){
                                            line.bowlerName = "";
                                        }
                                        try{
                                            line.bowlerOvers = lineJson.getString("bowl_overs");
                                        }catch (Exception e){
                                            line.bowlerOvers = "";
                                        }
                                        try{
                                            line.bowlerMaidens = lineJson.getString("bowl_maidens");
                                        }catch (Exception e){
                                            line.bowlerMaidens = "";
                                        }
                                        try{
                                            line.bowlerRuns = lineJson.getString("bowl_runs");
                                        }catch (Exception e){
                                            line.bowlerRuns = "";
                                        }
                                        try{
                                            line.bowlerWickets = lineJson.getString("bowl_wickets");
                                        }catch (Exception e){
                                            line.bowlerWickets = "";
                                        }
                                        try{
                                            line.event = lineJson.getString("evt");
                                        }catch (Exception e){
                                            line.event = "";
                                        }
                                        // Lines are added in the order comm_lines lists them, and
                                        // the adapter shows them in that order.
                                        commentaries.add(line);
                                    }
                                    // Setting the adapter again makes the list redraw from the
                                    // refilled data.
                                    commentaryList.setAdapter(commentaryAdapter);
                                    swipeRefresh.setRefreshing(false);
                                    progressBar.setVisibility(View.GONE);
                                    notStartedLayout.setVisibility(View.GONE);
                                    commentaryCount =commentaryCount+1;

                                } catch (JSONException e) {
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            // A failed commentary request changes nothing, so the list keeps its
                            // previous contents.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                );

                ApplicationClass.getInstance().addToRequestQueue(request);
    }catch (Exception ignored){
        }
    }

    /**
     * Used for abandoned or delayed matches. It fetches the match and puts header.status into the
     * status panel's text.
     */
    public final void loadAdStatus(){

        try {
            String url =apiClient.getMatchUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONObject header = response.getJSONObject("header");

                                String status =header.getString("status");

                                // The status string is shown as sent.
                                adStatusText.setText(status);


                            } catch (JSONException e) {

                                // A missing header or status leaves the previous text and only
                                // prints the stack trace.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {


                        }
                    }
            );

            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }
    /**
     * Fills the finished-match panel: result status, up to two mom players with photos, and each
     * team's badge, name and innings scores. It runs as separate try blocks. Some failures return
     * early, so later parts are skipped.
     */
    public final void loadResult(){
        try {
            String url =apiClient.getMatchUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONObject header = response.getJSONObject("header");

                                // If status or header is missing, the method returns at once, so
                                // no mom or team data is shown.
                                String status =header.getString("status");
                                comStatusText.setText(status);
                            } catch (JSONException e) {

                                e.printStackTrace();
                                return;
                            }
                            try {
                                JSONObject header = response.getJSONObject("header");
                                List<String> momNames =new ArrayList<>();
                                // The mom array holds player ids. They are copied into a list and
                                // matched against the squad ids.
                                JSONArray mom = header.getJSONArray("mom");
                                for(int h=0;h<mom.length();h++){
                                    String name =mom.getString(h);
                                    momNames.add(name);
                                }
                                    // Only the first mom id is looked up here. An empty mom array
                                    // makes get(0) throw. The catch below then skips both mom
                                    // panels, while the team section further down still runs.
                                    for(int y=0;y<playerIds.size();y++){
                                        if(momNames.get(0).equalsIgnoreCase(playerIds.get(y))){
                                            momLayout.setVisibility(View.VISIBLE);
                                            momPlayerId=playerIds.get(y);
                                            try {
                                                momNameText.setText(playerNames.get(y));
                                                String url1 = apiClient.getPlayerImageUrl(playerIds.get(y));
                                                Glide.with(getActivity())
                                                        .load(url1)
                                                        .placeholder(R.drawable.glide_placehoder)
                                                        .into(momImage);
                                            }catch (Exception e){}
                                        }
                                    }

                                // The second mom panel is filled only when the array holds exactly
                                // two ids. Any other count leaves it hidden.
                                if(momNames.size()==2){
                                        for(int y=0;y<playerIds.size();y++){
                                            if(momNames.get(1).equalsIgnoreCase(playerIds.get(y))){
                                                secondMomLayout.setVisibility(View.VISIBLE);
                                                momPlayerId1=playerIds.get(y);
                                                try {
                                                    // The second player goes into the second layout's
                                                    // own name label and image.
                                                    momNameText1.setText(playerNames.get(y));
                                                    String url1 = apiClient.getPlayerImageUrl(playerIds.get(y));
                                                    Glide.with(getActivity())
                                                            .load(url1)
                                                            .placeholder(R.drawable.glide_placehoder)
                                                            .into(momImage1);
                                                }catch (Exception e){}
                                            }
                                    }
                                }
                            }catch (Exception e){}
                            // Declared outside the try blocks, because the badge URL and the team
                            // objects are used in later, separate blocks.
                            String imageUrlTemplate;
                            JSONObject teamA;
                            String teamAImageUrl;
                            try {
                                ApplicationClass.urlParts.get(0);
                                // The team image URL template is entry 1 of
                                // ApplicationClass.urlParts.
                                imageUrlTemplate = ApplicationClass.urlParts.get(1);
                                ApplicationClass.urlParts.get(2);
                                ApplicationClass.urlParts.get(3);
                                ApplicationClass.urlParts.get(4);
                                ApplicationClass.urlParts.get(5);
                                ApplicationClass.urlParts.get(6);
                                ApplicationClass.urlParts.get(7);
                                ApplicationClass.urlParts.get(8);
                                ApplicationClass.urlParts.get(9);
                                ApplicationClass.urlParts.get(10);
                                ApplicationClass.urlParts.get(11);
                                ApplicationClass.urlParts.get(12);
                                ApplicationClass.urlParts.get(13);
                                ApplicationClass.urlParts.get(14);
                                ApplicationClass.urlParts.get(15);
                                ApplicationClass.urlParts.get(16);
                                ApplicationClass.urlParts.get(17);
                                ApplicationClass.urlParts.get(18);
                                ApplicationClass.urlParts.get(19);
                                ApplicationClass.urlParts.get(20);
                                ApplicationClass.urlParts.get(21);
                                ApplicationClass.urlParts.get(22);
                                ApplicationClass.urlParts.get(23);
                                ApplicationClass.urlParts.get(24);
                                ApplicationClass.urlParts.get(25);
                                ApplicationClass.urlParts.get(26);
                                ApplicationClass.urlParts.get(27);
                                ApplicationClass.urlParts.get(28);
                                ApplicationClass.urlParts.get(29);
                                ApplicationClass.urlParts.get(30);
                                ApplicationClass.urlParts.get(31);
                                // Only a JSONException from this block is caught here, and it
                                // returns before anything about either team is shown.
                                teamA = response.getJSONObject("bat_team");
                                // the template's "*" is replaced by the team id
                                teamAImageUrl = "" + imageUrlTemplate.replace("*", teamA.getString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            try {
                                // The image load sits in its own try, so a failure there doesn't
                                // stop the team name and scores from being filled.
                                Glide.with(getActivity())
                                        .load(teamAImageUrl)
                                        .placeholder(R.drawable.glide_placehoder)
                                        .into(batTeamImage);
                            } catch (Exception e) {
                            }
                            JSONObject teamB;
                            String teamBImageUrl;
                            try {
                                // The batting team's name is shown in upper case.
                                String teamName = teamA.getString("name");
                                batTeamNameText.setText(teamName.toUpperCase());
                                JSONArray innings = teamA.getJSONArray("innings");
                                StringBuilder scoreTeam1=new StringBuilder();
                                // Innings are joined with " & " as score/wkts(overs). For example,
                                // innings of 250/10 in 80.2 overs and 120/3 in 40 give
                                // "250/10(80.2) & 120/3(40)".
                                for(int k1=0;k1<innings.length();k1++){
                                    JSONObject score = innings.getJSONObject(k1);
                                   if(k1==0){
                                       scoreTeam1.append(score.getString("score")+"/"+score.getString("wkts")+"("
                                               +score.getString("overs")+")");
                                   }else{
                                       scoreTeam1.append(" & "+score.getString("score")+"/"+score.getString("wkts")+"("
                                               +score.getString("overs")+")");
                                   }

                                }
                                batTeamRunsText.setText(scoreTeam1.toString());
                                // The bowling team is read from bow_team. If that key is missing,
                                // the method returns after the batting side is filled.
                                teamB = response.getJSONObject("bow_team");
                                teamBImageUrl = "" + imageUrlTemplate.replace("*", teamB.getString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }

                            try {
                                Glide.with(getActivity())
                                        .load(teamBImageUrl)
                                        .placeholder(R.drawable.glide_placehoder)
                                        .into(bowlTeamImage);
                            } catch (Exception e) {
                            }
                            try {
                                // Built the same way as the batting side. An error here only
                                // prints the trace, since nothing follows.
                                String teamName = teamB.getString("name");
                                bowlTeamNameText.setText(teamName.toUpperCase());
                                JSONArray innings = teamB.getJSONArray("innings");
                                StringBuilder scoreTeam2=new StringBuilder();
                                for(int k1=0;k1<innings.length();k1++){
                                    JSONObject score = innings.getJSONObject(k1);
                                    if(k1==0){
                                        scoreTeam2.append(score.getString("score")+"/"+score.getString("wkts")+"("
                                                +score.getString("overs")+")");
                                    }else{
                                        scoreTeam2.append(" & "+score.getString("score")+"/"+score.getString("wkts")+"("
                                                +score.getString("overs")+")");
                                    }

                                }
                                bowlTeamRunsText.setText(scoreTeam2.toString());
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {


                        }
                    }
            );

            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the match and fills the live scorecard. It sets the countdown, status, batting team
     * score, run rates, partnership, target or last wicket, both batsman rows and the bowler row.
     * It then rebuilds the commentary list from the same reply. The score part and the commentary
     * part are in separate try blocks, so a bad score section doesn't stop the commentary.
     */
    public void loadLiveScore() {
        try {
        String url =apiClient.getMatchUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // Missing header, status or start_time throws JSONException and
                                // skips the whole score section. The commentary part below still
                                // runs.
                                JSONObject header = response.getJSONObject("header");

                                String status =header.getString("status");
                                String startDate =header.getString("start_time");
                                try {
                                // Runs before any score text is set. A start time that isn't a
                                // number only skips the countdown.
                                updateCountdown(startDate);
                                } catch (NumberFormatException e) {
                                }

                                // The same status goes into both the finished-match and the live
                                // status labels.
                                comStatusText.setText(status);
                                statusText.setText(status);
                                JSONObject batTeam = response.getJSONObject("bat_team");
                                String teamName =batTeam.getString("name");
                                batTeamNameLabel.setText(teamName);
                                JSONArray innings = batTeam.getJSONArray("innings");
                                StringBuilder score =new StringBuilder();
                                // Scores from all innings are joined with " & ". For example,
                                // "180/10 & 95/3".
                                for(int i=0;i<innings.length();i++){
                                    JSONObject inn =innings.getJSONObject(i);
                                    if(i==0) {
                                        score.append(inn.getString("score") + "/" + inn.getString("wkts"));
                                    }
                                    else {
                                        score.append(" & "+inn.getString("score") + "/" + inn.getString("wkts"));
                                    }
                                    String overs = inn.getString("overs");
                                    // The overs label and the innings label are overwritten on
                                    // each pass, so they end up showing the last innings in the
                                    // array.
                                    overText.setText("(" + overs + ")");
                                    String inningId=inn.getString("id");
                                    // Ids 1 to 4 get an ordinal suffix and any other id just "
                                    // inn". For example, innings ids 1 and 2 leave "2nd inn"
                                    // showing.
                                    if(inningId.equalsIgnoreCase("1")){
                                        inningsLabel.setText(inningId+"st inn");
                                    }else if(inningId.equalsIgnoreCase("2")){
                                        inningsLabel.setText(inningId+"nd inn");
                                    }else if(inningId.equalsIgnoreCase("3")){
                                        inningsLabel.setText(inningId+"rd inn");
                                    }else if(inningId.equalsIgnoreCase("4")){
                                        inningsLabel.setText(inningId+"th inn");
                                    }else{
                                        inningsLabel.setText(inningId+" inn");
                                    }
                                }
                                scoreText.setText(score.toString());

                                try{
                                    // When crr is missing, only its label is hidden, not the value
                                    // text.
                                    String crr =response.getString("crr");
                                    crrText.setText(crr);
                                }catch (Exception e){
                                    crrLabel.setVisibility(View.GONE);
                                }
                                try{
                                    String rrr =response.getString("rrr");
                                    rrrText.setText(rrr);
                                }catch (Exception e){
                                    rrrLabel.setVisibility(View.GONE);
                                }
                                try {
                                    String partnership = response.getString("prtshp");
                                    partnershipText.setText(partnership);
                                }catch (Exception e){}
                                try{
                                    // With a target present, the slot shows it under "TARGET". An
                                    // empty target switches the slot to the last wicket's name and
                                    // score under "LAST WI".
                                    String target =response.getString("target");
                                    oversLeftText.setText(target);
                                    oversLeftLabel.setText("TARGET");
                                    if(target.equalsIgnoreCase("")){
                                        String lastBatsman =response.getString("last_wkt_name");
                                        String lastScore =response.getString("last_wkt_score");
                                        oversLeftText.setText(lastBatsman+" "+lastScore);
                                        oversLeftLabel.setText("LAST WI");
                                    }
                                }catch (Exception e){
                                    // When the target key is absent, the slot uses the last wicket
                                    // the same way. If those keys are missing too, the slot keeps
                                    // its old text and label.
                                    try{
                                        String lastBatsman =response.getString("last_wkt_name");
                                        String lastScore =response.getString("last_wkt_score");
                                        oversLeftText.setText(lastBatsman+" "+lastScore);
                                        oversLeftLabel.setText("LAST WI");
                                    }catch (Exception ex){}
                                }
                                try {
                                    // The seven per-batsman lists are emptied together before
                                    // refilling, so they stay index-aligned with this reply's
                                    // batsman array.
                                    batsmanIds.clear();
                                    batsmanNames.clear();
                                    batsmanRuns.clear();
                                    batsmanBalls.clear();
                                    batsmanSixes.clear();
                                    batsmanFours.clear();
                                    batsmanStrikes.clear();

                                    JSONArray batsmanArray = response.getJSONArray("batsman");
                                    String eventType="";
                                  try {
                                      // Reads the event of the first commentary line. If there are
                                      // no lines, eventType stays empty.
                                      JSONArray comments = response.getJSONArray("comm_lines");
                                      eventType = comments.getJSONObject(0).getString("evt");
                                  }catch (Exception e){}
                                    try {
                                        // After a wicket, the stored on-field ids are dropped so
                                        // the loop below rebuilds them in feed order.
                                        if(eventType.equalsIgnoreCase("wicket")){
                                            onFieldBatsmanIds.clear();
                                        }
                                        for (int m = 0; m < batsmanArray.length(); m++) {
                                            JSONObject batsmanData = batsmanArray.getJSONObject(m);
                                            String id="";
                                            try {id= batsmanData.getString("id");
                                            }catch (Exception e){}
                                            // Keeps the stored ids when this batsman is one of the
                                            // first two, and clears them otherwise. For example,
                                            // from an empty list a feed of A, B makes each get
                                            // throw; the catch then lets the id be appended,
                                            // giving A, B. If a later feed lists C, B, C matches
                                            // neither, so the list is cleared and C added. B then
                                            // hits the missing second entry and is appended,
                                            // giving C, B.
                                            try{if(id.equalsIgnoreCase(onFieldBatsmanIds.get(0))||id.equalsIgnoreCase(onFieldBatsmanIds.get(1))){
                                            }else{
                                                onFieldBatsmanIds.clear();
                                            }}catch (Exception e){}

                                            onFieldBatsmanIds.add(id);

                                        }
                                    }catch (Exception e){}
                                    // Each field missing from a batsman becomes an empty string.
                                    // That keeps the seven lists aligned, but an empty run or ball
                                    // count later fails Double.valueOf.
                                    for (int i = 0; i < batsmanArray.length(); i++) {
                                        JSONObject batsman = batsmanArray.getJSONObject(i);
                                        String name="";
                                        try {
                                            name = batsman.getString("name");
                                        }catch (Exception e){}
                                        String run="";
                                        try {
                                            run = batsman.getString("r");
                                        }catch (Exception e){}
                                        String balls="";
                                        try{
                                            balls = batsman.getString("b");
                                        }catch (Exception e){}
                                        String six="";
                                        try {
                                            six = batsman.getString("6s");
                                        }catch (Exception e){}
                                        String four="";
                                        try {
                                            four = batsman.getString("4s");
                                        }catch (Exception e){}
                                        String strike="";
                                        try {
                                            strike = batsman.getString("strike");
                                        }catch (Exception e){}
                                        String id="";
                                        try {
                                            id = batsman.getString("id");
                                        }catch (Exception e){}
                                        batsmanIds.add(id);
                                        batsmanNames.add(name);
                                        batsmanRuns.add(run);
                                        batsmanBalls.add(balls);
                                        batsmanSixes.add(six);
                                        batsmanFours.add(four);
                                        batsmanStrikes.add(strike);

                                    }

                                    // Row 1 shows the feed entry whose id matches the first stored
                                    // id. For example, with stored A, B and a feed listing B then
                                    // A, this test fails and row 1 takes entry 1, which is A. If
                                    // the stored list is empty, get(0) throws, and the outer catch
                                    // skips both rows.
                                    if(onFieldBatsmanIds.get(0).equalsIgnoreCase(batsmanIds.get(0))){
                                        Double batsmanRun =Double.valueOf(batsmanRuns.get(0));
                                        Double batsmanBall =Double.valueOf(batsmanBalls.get(0));
                                        // Strike rate is runs times 100 over balls. For example,
                                        // 23 runs from 17 balls gives 135.29, which "##.#" formats
                                        // as "135.3", and 45 from 30 gives "150".
                                        Double sr =(batsmanRun*100)/batsmanBall;
                                        // Zero runs from zero balls divides 0 by 0, which gives
                                        // NaN. The row then shows "0.0", since 0.00 prints that
                                        // way as a double.
                                        if(Double.isNaN(sr)){
                                            batsman1SrText.setText(0.00+"");
                                        }else {
                                            batsman1SrText.setText(new DecimalFormat("##.#").format(sr) + "");
                                        }
                                        batsman1NameText.setText(batsmanNames.get(0)+"");
                                        batsman1FoursText.setText(batsmanFours.get(0)+"");
                                        batsman1SixesText.setText(batsmanSixes.get(0)+"");
                                        batsman1RunsText.setText(batsmanRuns.get(0)+"");
                                        batsman1BallsText.setText(batsmanBalls.get(0)+"");
                                        // The star marks the batsman on strike. It is hidden only
                                        // when strike is exactly "0".
                                        if(batsmanStrikes.get(0).equalsIgnoreCase("0")){
                                            firstStarText.setVisibility(View.GONE);
                                        }else{
                                            firstStarText.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                            // An empty stored id leaves row 1 as it was.
                                            if (onFieldBatsmanIds.get(0).equalsIgnoreCase("")) {

                                            } else {

                                                // Row 1 falls back to entry 1 when entry 0 is not
                                                // the stored first player. A missing or non-numeric
                                                // count throws here and skips both rows.
                                                Double batsmanRun = Double.valueOf(batsmanRuns.get(1));
                                                Double batsmanBall = Double.valueOf(batsmanBalls.get(1));
                                                Double sr = (batsmanRun * 100) / batsmanBall;
                                                if (Double.isNaN(sr)) {
                                                    batsman1SrText.setText(0.00 + "");
                                                } else {
                                                    batsman1SrText.setText(new DecimalFormat("##.#").format(sr)+ "");
                                                }
                                                batsman1NameText.setText(batsmanNames.get(1)+"");
                                                batsman1FoursText.setText(batsmanFours.get(1)+"");
                                                batsman1SixesText.setText(batsmanSixes.get(1)+"");
                                                batsman1RunsText.setText(batsmanRuns.get(1)+"");
                                                batsman1BallsText.setText(batsmanBalls.get(1)+"");
                                                if(batsmanStrikes.get(1).equalsIgnoreCase("0")){
                                                    firstStarText.setVisibility(View.GONE);
                                                }else{
                                                    firstStarText.setVisibility(View.VISIBLE);
                                                }
                                            }

                                    }
                                    try {
                                        // Row 2 shows entry 1 when its id matches the second
                                        // stored id. Any failure in this block, such as fewer than
                                        // two entries, leaves row 2 unchanged.
                                        if (onFieldBatsmanIds.get(1).equalsIgnoreCase(batsmanIds.get(1))) {

                                            // When both stored ids are the same, row 2 isn't
                                            // updated, so the same player is never shown twice.
                                            if(onFieldBatsmanIds.get(0).equalsIgnoreCase(onFieldBatsmanIds.get(1))){

                                            }else{
                                                Double batsmanRun2 = Double.valueOf(batsmanRuns.get(1));
                                                Double batsman2Ball = Double.valueOf(batsmanBalls.get(1));
                                                Double sr2 = (batsmanRun2 * 100) / batsman2Ball;
                                                if (Double.isNaN(sr2)) {
                                                    batsman2SrText.setText(0.00 + "");
                                                } else {
                                                    batsman2SrText.setText(new DecimalFormat("##.#").format(sr2)+ "");
                                                }
                                                batsman2NameText.setText(batsmanNames.get(1)+"");
                                                batsman2FoursText.setText(batsmanFours.get(1)+"");
                                                batsman2SixesText.setText(batsmanSixes.get(1)+"");
                                                batsman2RunsText.setText(batsmanRuns.get(1)+"");
                                                batsman2BallsText.setText(batsmanBalls.get(1)+"");
                                                if(batsmanStrikes.get(1).equalsIgnoreCase("0")){
                                                    secondStarText.setVisibility(View.GONE);
                                                }else{
                                                    secondStarText.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }else{
                                            try {
                                                // The fallback to entry 0 is also skipped when the
                                                // second id is empty or equals the first.
                                                if (onFieldBatsmanIds.get(1).equalsIgnoreCase("")||onFieldBatsmanIds.get(0).equalsIgnoreCase(onFieldBatsmanIds.get(1))) {

                                                } else {

                                                    // With stored A, B and a feed of B then A, row 2
                                                    // lands here and takes entry 0, which is B. Each row
                                                    // therefore keeps its player.
                                                    Double batsmanRun2 = Double.valueOf(batsmanRuns.get(0));
                                                    Double batsman2Ball = Double.valueOf(batsmanBalls.get(0));
                                                    Double sr2 = (batsmanRun2 * 100) / batsman2Ball;
                                                    if (Double.isNaN(sr2)) {
                                                        batsman2SrText.setText(0.00 + "");
                                                    } else {
                                                        batsman2SrText.setText(new DecimalFormat("##.#").format(sr2) + "");
                                                    }
                                                    batsman2NameText.setText(batsmanNames.get(0)+"");
                                                    batsman2FoursText.setText(batsmanFours.get(0)+"");
                                                    batsman2SixesText.setText(batsmanSixes.get(0)+"");
                                                    batsman2RunsText.setText(batsmanRuns.get(0)+"");
                                                    batsman2BallsText.setText(batsmanBalls.get(0)+"");
                                                    if(batsmanStrikes.get(0).equalsIgnoreCase("0")){
                                                        secondStarText.setVisibility(View.GONE);
                                                    }else{
                                                        secondStarText.setVisibility(View.VISIBLE);
                                                    }
                                                }

                                            }catch (Exception e){}
                                        }
                                    }catch (Exception e){}
                                }catch (Exception e){}
                                try {
                                    // Each bowler in the array overwrites the same row and
                                    // bowlerId. The last entry is the one left showing, and the
                                    // one the bowler tap opens. A missing key stops the loop at
                                    // that bowler.
                                    JSONArray bowlers =response.getJSONArray("bowler");
                                    for(int k=0;k<bowlers.length();k++) {
                                        JSONObject bowler = bowlers.getJSONObject(k);
                                        bowlerId =bowler.getString("id");
                                          String name = bowler.getString("name");
                                        String over = bowler.getString("o");
                                        String maidens = bowler.getString("m");
                                        String runs = bowler.getString("r");
                                        String wickets = bowler.getString("w");
                                        Double bowlerRuns =Double.valueOf(runs);
                                        // Overs as "whole.balls" are turned into real overs. The
                                        // remainder of 3.4 comes out as 0.3999…, so it is scaled
                                        // by 10 and rounded to get 4 balls, giving 3 + 4/6 =
                                        // 3.667. For example, 22 runs off 3.4 overs gives an
                                        // economy of 6.0.
                                        Double bowlerOver =Math.floor(Double.valueOf(over))+Math.round(Double.valueOf(over)%1*10)/6.0;
                                        // Economy is runs divided by the overs bowled. Overs such
                                        // as "3.4" are read as 3 overs and 4 balls. 0/0 shows 0.0.
                                        Double er =bowlerRuns/bowlerOver;
                                        if(Double.isNaN(er)) {
                                            bowlerEconomyText.setText("0.0");
                                        }else {
                                            bowlerEconomyText.setText(new DecimalFormat("##.#").format(er) + "");
                                        }
                                        bowlerNameText.setText(name+"");
                                        bowlerOversText.setText(over+"");
                                        bowlerMaidensText.setText(maidens+"");
                                        bowlerRunsText.setText(runs+"");
                                        bowlerWicketsText.setText(wickets+"");

                                    }

                                }catch (Exception e){}


                                // Spinners are cleared only when the score section parsed. The
                                // commentary part below clears them again if it succeeds.
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                notStartedLayout.setVisibility(View.GONE);

                            } catch (JSONException e) {
                            }

                            // This runs whether or not the score section parsed. It rebuilds the
                            // shared list the same way loadCommentary does, but writes fields
                            // through setters.
                            commentaries.clear();
                            commentaryAdapter.notifyDataSetChanged();
                            try {
                                JSONArray commentary = response.getJSONArray("comm_lines");

                                for (int m = 0; m < commentary.length(); m++) {
                                    JSONObject lineJson = commentary.getJSONObject(m);
                                    PlayerProfile line = new PlayerProfile();

                                    // The batting team name comes from this same reply, so the
                                    // over summaries match the score just shown.
                                    try {
                                        JSONObject batTeam = response.getJSONObject("bat_team");
                                        battingTeamName = batTeam.getString("name");
                                    }catch (Exception E){}
                                    // As in loadCommentary, each missing key becomes an empty
                                    // string so the adapter never meets a null field.
                                    try {
                                        line.setCommentary(lineJson.getString("comm"));
                                    }catch (Exception e){
                                        line.setCommentary("");
                                    }
                                    try{
                                        line.setScore(lineJson.getString("score"));
                                    }catch (Exception e){
                                        line.setScore("");
                                    }
                                    try{
                                        line.setWickets(lineJson.getString("wkts"));
                                    }catch (Exception e){
                                        line.setWickets("");
                                    }
                                    try{
                                        line.setOverNumber(lineJson.getString("o_no"));
                                    }catch (Exception e){
                                        line.setOverNumber("");
                                    }
                                    try{
                                        line.setOverSummary(lineJson.getString("o_summary"));
                                    }catch (Exception e){
                                        line.setOverSummary("");
                                    }
                                    try{
                                        line.setRuns(lineJson.getString("runs"));
                                    }catch (Exception e){
                                        line.setRuns("");
                                    }
                                    try{
                                        line.setStrikerName(lineJson.getString("bat_s_name"));
                                    }catch (Exception e){
                                        line.setStrikerName("");
                                    }
                                    try{
                                        line.setStrikerRuns(lineJson.getString("bat_s_runs"));
                                    }catch (Exception e){
                                        line.setStrikerRuns("");
                                    }
                                    try{
                                        line.setStrikerBalls(lineJson.getString("bat_s_balls"));
                                    }catch (Exception e){
                                        line.setStrikerBalls("");
                                    }
                                    try{
                                        line.setNonStrikerName(lineJson.getString("bat_ns_name"));
                                    }catch (Exception e){
                                        line.setNonStrikerName("");
                                    }
                                    try{
                                        line.setNonStrikerRuns(lineJson.getString("bat_ns_runs"));
                                    }catch (Exception e){
                                        line.setNonStrikerRuns("");
                                    }

                                    try{
                                        line.setNonStrikerBalls(lineJson.getString("bat_ns_balls"));
                                    }catch (Exception e){
                                        line.setNonStrikerBalls("");
                                    }
                                    try{
                                        line.setBowlerName(lineJson.getString("bowl_name"));
                                    }catch (Exception e){
                                        line.setBowlerName("");
                                    }
                                    try{
                                        line.setBowlerOvers(lineJson.getString("bowl_overs"));
                                    }catch (Exception e){
                                        line.setBowlerOvers("");
                                    }
                                    try{
                                        line.setBowlerMaidens(lineJson.getString("bowl_maidens"));
                                    }catch (Exception e){
                                        line.setBowlerMaidens("");
                                    }
                                    try{
                                        line.setBowlerRuns(lineJson.getString("bowl_runs"));
                                    }catch (Exception e){
                                        line.setBowlerRuns("");
                                    }
                                    try{
                                        line.setBowlerWickets(lineJson.getString("bowl_wickets"));
                                    }catch (Exception e){
                                        line.setBowlerWickets("");
                                    }
                                    try{
                                        line.setEvent(lineJson.getString("evt"));
                                    }catch (Exception e){
                                        line.setEvent("");
                                    }
                                    commentaries.add(line);
                                }
                                // Reattaching the adapter redraws the list from the lines just
                                // parsed.
                                commentaryList.setAdapter(commentaryAdapter);
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                notStartedLayout.setVisibility(View.GONE);
                                commentaryCount =commentaryCount+1;

                            } catch (JSONException e) {
                             }

                        }
                    },
                    new Response.ErrorListener() {
                        // A failed request leaves the scorecard and the list as they were.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
            );

            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }



    /**
     * Fills the countdown label and the "Starts on" preview text from a start time given in epoch
     * seconds. The caller calls this before setting any score text; a bad start time skips only
     * this countdown.
     */
    public final void updateCountdown(String startDate) {

        // Wall-clock time now, in milliseconds, to compare with the start time.
        long currentTimeMillis = System.currentTimeMillis();
        // The start time arrives in whole seconds; appending "000" turns it into milliseconds by
        // text rather than by multiplying. For example, "1700000000" becomes 1700000000000. A
        // non-numeric value throws NumberFormatException, which escapes to the caller's own
        // handler.
        long startMillis = Long.parseLong(startDate+"000");

        //difference
        long diff = startMillis - currentTimeMillis; //result in millis

        // The countdown splits the time left into whole hours and leftover minutes. For example, a
        // start 9,000,000 ms ahead gives 9000 s, which is 2 hours and (9000 − 7200) / 60 = 30
        // minutes.
        final int total_secs = (int) (diff / 1000);
        int hours = total_secs / 3600;
        int minutes = (total_secs - hours * 3600) / 60;

        // Values under ten get a leading zero, so 2 hours and 30 minutes shows "02h 30m", and 12
        // hours stays "12h".
        String hourString = hours < 10 ? "0" + hours : hours+ "";
        String minuteString = minutes < 10 ? "0" + minutes : minutes+"";
        String text = hourString + "h " + minuteString + "m";
        statusLabel.setText(text);

        // Builds the same millisecond text as above, but keeps it as a string for the date
        // formatter, together with the pattern.
        String timeStamp = String.format("%s000", startDate);
        String startsAt = b.w.AppUtils.formatDate("EEE, MMM dd - hh:mm a", timeStamp);
        String startsOn=String.format("Starts on %s", startsAt);
        // The formatted start time is wrapped as "Starts on …" in the preview panel.
        previewStatusText.setText(startsOn);


    }
}
