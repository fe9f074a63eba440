/*
 * Shows the league's team list from a JSON feed and opens a player squad screen for the tapped
 * team. The feed address is read from stored settings under "bplTeamUrl". onCreate sets up the
 * window, toolbar and title, then starts the load and the banner. The loaded text is parsed by
 * loadUrl into TeamSquard_bpl objects, turned into string maps by dataCollection and bound to the
 * list by showChannelData. That same map list backs both the adapter and the click handler, so a
 * tapped position indexes the matching team. A tap may then show an interstitial through showad.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.Constant;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alnera.adapter.imageAdapter;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.jsonData.TeamSquard_bpl;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BplTeamSquardActivity  extends AppCompatActivity  {

    Context         con;
   public MyApplication apps;
    private LinearLayout add_lay;
    Dialog dialog;
    AdControllerPanel_test adControllerPanel_test;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From API 21 the status bar is tinted green; older versions have no status bar colour
        // call, so the window goes fullscreen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.appColorgreen));
        }
        else
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keeping the screen on applies on every API level, outside the branch above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.crick_bplteamsquard);
        // A single Dialog per activity is reused by showad as the loading overlay.
        dialog=new Dialog(BplTeamSquardActivity.this);

        // Permitting all thread work lets disk or network calls on the main thread pass without
        // StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con = this;
        add_lay=findViewById(R.id.layout_adview);
        // The cast only succeeds when the manifest's application class is MyApplication; otherwise
        // it throws ClassCastException here.
        apps = (MyApplication) getApplication();
     adControllerPanel_test=new AdControllerPanel_test(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        Bundle extras = getIntent().getExtras();
        // Without extras the default title stays; with extras but no "title" key, setTitle
        // receives null.
        if (getIntent().getExtras() != null) {
            getSupportActionBar().setTitle((String) extras.get("title"));

        }
        String url = PMSharedPrefUtil.getSetting(con.getApplicationContext(), "bplTeamUrl");
        loadUrl(url);
        loadBanner();
    }

    /**
     * AdMob takes precedence over Facebook, and with neither flag set nothing is added.
     * removeAllViews keeps add_lay to a single banner if this runs again.
     */
    public void loadBanner() {
        //Load Admob banner
        if (Constant.admob_enabled) {

            AdView adView=new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.banner_id);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            add_lay.removeAllViews();
            add_lay.addView(adView);

        }

        //Load Facebook banner
        else if (Constant.facebook_enabled) {
            Log.i("Data","in FB");
            AdSettings.addTestDevice("12be2b58-e9ea-47fa-bc79-f5fca50c5368");
            // The Facebook view is placed in the layout before loadAd, so it fills the slot once
            // the ad arrives.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            add_lay.removeAllViews();
            add_lay.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * On a failed load the callback does nothing, so the list stays empty and no message is shown.
     * A feed that does not parse lists the teams read before the fault and shows a retry toast.
     */
    private void loadUrl(String data_url) {
        // The callback reads the outcome through getValue and getStr_data rather than through
        // parameters.
        apps.data_load(con,data_url,5,new PromptRunnable( ) {
            @Override
            public void run() {
                boolean is_success = getValue();
                String str_data = getStr_data();
                print.message("val" + is_success);
                if (is_success) {
                    // When the screen is no longer running, parsing and every list update are
                    // skipped.
                    if (!apps.isRunning(con)) {
                        return;
                    }
                    List<TeamSquard_bpl> listOfBplTeam = new ArrayList<>();
                    try {
                        JSONObject json = new JSONObject(str_data);
                        // The team array is taken from the first key that names() reports,
                        // whatever that key is called, and its value is read as text and parsed
                        // again. For example,
                        // {"teams":[{"teamName":"A","squadId":"1","teamId":"7"}]} yields one team
                        // A with id 7.
                        JSONArray teamArr = new JSONArray(json.getString(String.valueOf(json.names().get(0))));
                        for (int i = 0, size = teamArr.length(); i < size; i++)
                        {
                            JSONObject jTeam = teamArr.getJSONObject(i);
                            TeamSquard_bpl teamSquard_bpl=new TeamSquard_bpl();
                            // Each element must carry all three keys; a missing one throws
                            // JSONException and ends the loop at that element.
                            teamSquard_bpl.setteamName(jTeam.getString("teamName"));
                            teamSquard_bpl.setsquadId(jTeam.getString("squadId"));
                            teamSquard_bpl.setteamId(jTeam.getString("teamId"));
                            listOfBplTeam.add(teamSquard_bpl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        apps.showToast(con, "Please Try Again Later.");
                    }
                    dataCollection(listOfBplTeam);
                }
            }
        });
    }

    /**
     * Flattens each team into a map keyed squardID, teamID and teamname, the keys the click
     * handler reads. The "" + concatenation turns a null getter result into the text "null".
     * loadUrl always passes a non-null list, so an empty feed from there gives an empty list
     * rather than the alert.
     */
    public void dataCollection(List<TeamSquard_bpl> listOfBplTeam)
    {
        ArrayList<HashMap<String, String>> result=new ArrayList<>();
        // temp holder for newly parsed item added to a list
        HashMap<String, String> map ;

        // loop thru each of the parsed results in a list
        if (listOfBplTeam != null) {
            for (TeamSquard_bpl data:listOfBplTeam) {
                // fresh holder for this item
                map = new HashMap<>();
                // add each of the data fields that we need
                map.put("squardID", "" + data.getsquadId());
                map.put("teamID", "" + data.getteamId());
                map.put("teamname", "" + data.getteamName());

                // add the new data inside the list
                result.add(map);
            }
            showChannelData(result);
        } else {
            AlertMessage.showMessage(con, con.getString(R.string.app_name),"No data available ....");
        }

    }

    /**
     * The list is final so the anonymous click listener can index it by the tapped position.
     */
    private void showChannelData(final ArrayList<HashMap<String, String>> map) {
        ListView myList = findViewById(R.id.bplTeamList);

        myList.setAdapter(new imageAdapter(con, map, 12));

        // Single choice mode lets the list mark at most one row as checked.
        myList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    final View view, int position, long id) {
                Intent myIntent = new Intent( BplTeamSquardActivity.this,BplPlayerSquardActivity.class);
                // Only the team id and name travel to the next screen, under "id" and "team";
                // squardID is not passed.
                myIntent.putExtra("id", map.get(position).get("teamID"));
                myIntent.putExtra("team", map.get(position).get("teamname"));
                startActivity(myIntent);
                // showad runs after startActivity has been issued, on every tap.
                BplTeamSquardActivity.this.showad();
            }
        });

    }


    /**
     * HomeActivity.showAdOrIncreaseCounter decides whether this call shows an ad. AdMob is checked
     * before Facebook, and an interstitial is shown only if it has already loaded. The two
     * runOnUiThread posts run in order on the UI thread, so the dialog setup comes before the
     * interstitial show.
     */
    public void showad() {
        if( HomeActivity.showAdOrIncreaseCounter()) {
            if (Constant.admob_enabled) {
                if (HomeActivity.mInterstitialAd.isLoaded()) {
                    Thread loadingThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                            });
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    HomeActivity.mInterstitialAd.show();


                                }
                            });
                        }
                    });
                    loadingThread.start();
                }
            }else if (Constant.facebook_enabled) {
                if (HomeActivity.fbinterstitialAd.isAdLoaded()) {

                    // Logs the shared click counter before the Facebook interstitial is shown.
                    Log.i("counters", Constant.AD_COUNT_Clicked + "in fb");
                    Thread loadingThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                            });
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    HomeActivity.fbinterstitialAd.show();


                                }
                            });
                        }
                    });
                    loadingThread.start();
                        }
                    }
        }
    }



}
