/*
 * Shows a list of live match summaries loaded from the URL given in the fragment's arguments, and
 * swipe-to-refresh reloads the same URL. loadUrl asks the application object to fetch the data. On
 * success, dataCollection turns each match that has two teams into a map of display strings, and
 * showChannelData binds those maps to a ListView. Tapping a match that is not in preview and
 * passes the levelSheet check opens the full score screen with its data path. showad may then show
 * an interstitial through HomeActivity's shared ad objects.
 */
package com.alnera.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Constant;
import com.velrovia.cricketbdlivet.HomeActivity;
import com.velrovia.cricketbdlivet.LiveFullScoreActivity;
import com.velrovia.cricketbdlivet.MyApplication;
import com.velrovia.cricketbdlivet.R;
import com.alnera.adapter.imageAdapter;
import com.alnera.add.AdCloseListener;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.jsonData.myjsonArray;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.levelSheet;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveScoreFragment extends Fragment {

    //SwipeRefresh setup
    public SwipeRefreshLayout mSwipeRefLayout;
    /**
     * Kept so that a refresh reloads the same source.
     */
    public String url_main;
    /**
     * Created in onCreateView and used only by showad.
     */
    Dialog dialog;
    AdControllerPanel_test adControllerPanel_test;
    /**
     * Create the fragment through this method: initialize reads the "url" argument back from
     * getArguments.
     */
    public static LiveScoreFragment newInstance(String url_) {
        Bundle args = new Bundle();
        args.putString("url",url_);

        LiveScoreFragment fragment = new LiveScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public MyApplication apps;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_score, container, false);
        // initialize starts the first load before the dialog exists; showad only runs after a tap,
        // and by then the dialog is set.
        initialize(view);
        dialog=new Dialog(getContext());
        return view;

    }


    private void initialize(View view) {
        apps = (MyApplication) getActivity().getApplication();
        // Building the panel starts loading an interstitial right away.
        adControllerPanel_test = new AdControllerPanel_test(getActivity());
        mSwipeRefLayout = view.findViewById(R.id.shortscore_swipe_refresh_layout);
        url_main = getArguments().getString("url");
        loadUrl(url_main);
        mSwipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                print.message("swipe refresh");
                refreshContent();

            }
        });
    }
    public void refreshContent(){
        // The Handler posts to the calling thread's looper, the UI thread here, and reloads after
        // 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {

                // The refresh indicator is cleared right after loadUrl returns, not when the data
                // arrives.
                loadUrl(url_main);
                // stop the refreshing indicator
                mSwipeRefLayout.setRefreshing(false);
            }
        }, 200);
    }

    public void loadUrl( String url) {
        // The list is filled only when the callback reports success, the fragment is still added
        // and the app is still running.
        // Otherwise the result is dropped silently.
        apps.data_load(getContext(), url, 2, new PromptRunnable() {
            @Override
            public void run() {
                boolean status = getValue();
                myjsonArray[] arydata = getArydata();
                if (status) {
                    if (isAdded() && apps.isRunning(getContext())) {
                        dataCollection(arydata);
                    }
                }
            }
        });
    }

    public void dataCollection(myjsonArray[] myjsons) {

        try {

            ArrayList<HashMap<String, String>> myjsonData = new ArrayList<>();
            // A null array shows an alert and leaves the current list unchanged.
            if (myjsons == null) {
                AlertMessage.showMessage(getContext(), getContext().getString(R.string.app_name), "No data available ....");
                return;
            }


            // Each match becomes one map of display strings, and the click handler later reads
            // "mchState" and "datapath" back from it.
            for (myjsonArray sitem : myjsons) {

                try {
                    HashMap<String, String> mylivedata = new HashMap<>();
                    mylivedata.put("matchId", "" + sitem.getMatchId());
                    mylivedata.put("datapath", "" + sitem.getDatapath());
                    // Joins match number, venue city and start time, so values "M3", "Pune" and
                    // "S" give "M3 at Pune, S".
                    mylivedata.put("vanuleTime", sitem.getHeader().getMnum() + " at " + sitem.getHeader().getVcity() + ", " + sitem.getHeader().getStartdt());
                    // Concatenating with "" turns a null into the text "null", which the preview
                    // check treats as not preview.
                    mylivedata.put("status", "" + sitem.header.getStatus());
                    mylivedata.put("mchState", "" + sitem.header.getMchState());

                    mylivedata.put("mom", "" + sitem.header.getMOM());
                    Log.e("miniscore",""+sitem.getMiniscore());
                    // A match missing either team is left out of the list.
                    if (sitem.getTeam1()!=null && sitem.getTeam2()!=null) {

                        // Without a miniscore, teams appear in team1/team2 order, with empty score
                        // and overs.
                        if (sitem.getMiniscore()==null) {
                            mylivedata.put("Team1ID", "" + sitem.getTeam1().getId());
                            mylivedata.put("Team2ID", "" + sitem.getTeam2().getId());

                            mylivedata.put("Team1Name", "" + sitem.getTeam1().getsName());
                            mylivedata.put("Team2Name", "" + sitem.getTeam2().getsName());
                            mylivedata.put("Team1Score", "");
                            mylivedata.put("Team2Score", "");
                            mylivedata.put("Team1Over", "");
                            mylivedata.put("Team2Over", "");
                            myjsonData.add(mylivedata);
                        }
                        else {
                            // With a miniscore, Team1 is the batting side and Team2 the bowling
                            // side, so the order follows the innings.
                            mylivedata.put("Team1ID", "" + sitem.getBatTeam().getId());
                            mylivedata.put("Team2ID", "" + sitem.getBowlTeam().getId());

                            mylivedata.put("Team1Name", "" + sitem.getBatTeam().getsName());
                            mylivedata.put("Team2Name", "" + sitem.getBowlTeam().getsName());
                            mylivedata.put("Team1Score", "" + sitem.miniscore.getBatteamscore());
                            mylivedata.put("Team2Score", "" + sitem.miniscore.getBowlteamscore());
                            // Overs get a prefix, so 12.3 is shown as "ov : 12.3".
                            mylivedata.put("Team1Over", "ov : " + sitem.miniscore.getOvers());
                            mylivedata.put("Team2Over", "ov : " + sitem.miniscore.getBowlteamovers());
                            myjsonData.add(mylivedata);

                        }

                    }

                } catch (Exception e) {
                    // A failure on one match shows a toast and moves on, so the other matches are
                    // still listed.
                    apps.showToast(getContext(),"Please Re-Open After Few Minutes");
                }
            }
            // The list is shown even when every match was left out.
            showChannelData(myjsonData);

        } catch (Exception e) {
            apps.showToast(getContext(),"Please Re-Open After Few Minutes");
        }
    }


    private void showChannelData(final ArrayList<HashMap<String, String>> myjsonData) {
        // The ListView is looked up in the activity's layout, not in this fragment's view.
        ListView listView = getActivity().findViewById(R.id.shortDescList);
        imageAdapter adapter = new imageAdapter(getContext(), myjsonData,4);
        // Assign adapter to ListView
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The state is compared ignoring case; preview matches only get a toast.
                if (myjsonData.get(position).get("mchState")
                        .equalsIgnoreCase("preview")) {
                    apps.showToast(getContext(),"Yet Not Start Playing.");
                } else {
                    // Other matches open only when levelSheet.status is 1; otherwise the tap does
                    // nothing.
                    if(levelSheet.status==1) {
                            // showRewardVideoAds calls back at once with false, so the flag is
                            // ignored and the details screen opens right away.
                            adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                                @Override
                                public void onAdClosed(boolean isRewded) {
                                    Intent details = new Intent(getContext(), LiveFullScoreActivity.class);
                                    // The details screen receives the match's data path under the
                                    // "url_" extra.
                                    details.putExtra("url_", myjsonData.get(position).get("datapath"));
                                    startActivity(details);
                                    // The ad check runs after the details activity has been
                                    // started.
                                    showad();
                                }
                            });
                        }
                }
            }
        });
    }

    public void showad(){
        // showAdOrIncreaseCounter decides on each call whether this tap shows an ad; AdMob is
        // checked before Facebook, so at most one network is used.
        if(HomeActivity.showAdOrIncreaseCounter()) {
            if (Constant.admob_enabled) {
                if (HomeActivity.mInterstitialAd.isLoaded()) {
                    // The worker thread posts the dialog setup to the UI thread, dismisses the
                    // dialog, then posts the show; posted runnables run in that order on the UI
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                            });

                            dialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //go back to main thread.
                                    HomeActivity.mInterstitialAd.show();

                                }
                            });
                        }
                    }).start();
                }
            } else if (Constant.facebook_enabled){
                // The same sequence is used for the Facebook interstitial when AdMob is disabled.
                if (HomeActivity.fbinterstitialAd.isAdLoaded()) {
                    Log.i("counters",Constant.AD_COUNT_Clicked+"in fb");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                            });

                            dialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //go back to main thread.
                                    HomeActivity.fbinterstitialAd.show();

                                }
                            });
                        }
                    }).start();
                }
            }
        }

    }


}
