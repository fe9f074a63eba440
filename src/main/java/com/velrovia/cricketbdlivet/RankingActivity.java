/*
 * Shows player and team cricket rankings in a four-page tabbed pager (batsmen, bowlers,
 * all-rounders, teams), with a T20/ODI/TEST selector grid, a banner ad and an occasional
 * interstitial. onCreate wires the pager, tabs and toolbar, then starts loadUrl with the
 * "playerrankurl" setting. loadUrl chains two loads: the player result goes into obj1_, then the
 * "teamrankurl" result goes into obj2_. Only with both in hand does it build the selector and show
 * T20. Each selector tap then calls dataLoad, which pushes the chosen format's lists from obj1_
 * and obj2_ into the four page fragments, and then calls showad.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.Constant;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.alnera.adapter.imageAdapter;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.fragment.ranking_allrounder;
import com.alnera.fragment.ranking_batsmen;
import com.alnera.fragment.ranking_bowler;
import com.alnera.fragment.ranking_team;
import com.alnera.jsonData.myjsonObjectPlayerRanking;
import com.alnera.jsonData.myjsonObjectTeamRanking;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;

import java.util.ArrayList;

public class RankingActivity extends AppCompatActivity {
    ViewPager pager;
    TabLayout tabLayout;

    Context con;
    String decoded = "";
    /**
     * Player rankings from the first load. This stays null until that load succeeds.
     */
    public myjsonObjectPlayerRanking obj1_;
    /**
     * Team rankings from the second load. This is set only after obj1_ has been filled.
     */
    public myjsonObjectTeamRanking obj2_;
    MyApplication apps;
    Dialog dialog;
    private LinearLayout add_lay;
    AdControllerPanel_test adControllerPanel_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android requires window features to be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.appColorgreen));
        } else getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lifts all StrictMode thread checks, so blocking calls on the main thread are not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.crick_ranking);
        dialog = new Dialog(this);

        con = this;
        apps = (MyApplication) getApplication();
        add_lay = findViewById(R.id.layout_adview);

        adControllerPanel_test = new AdControllerPanel_test(this);
        pager = findViewById(R.id.view_pager);
        // With a limit of 4, the pager keeps all four pages alive, so rankings set on a page
        // survive when the user swipes away from it.
        pager.setOffscreenPageLimit(4);
        tabLayout = findViewById(R.id.tab_layout);
        // The pages are held by the activity's fragment manager, and dataLoad reaches them through
        // this same adapter.
        RankingPager adapter1 = new RankingPager(getSupportFragmentManager());
        pager.setAdapter(adapter1);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        tabLayout.setTabsFromPagerAdapter(adapter1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Player & Team Ranking");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts the load chain with the player ranking. loadBanner runs at once and does not wait
        // for the load.
        loadUrl(PMSharedPrefUtil.getSetting(con.getApplicationContext(), "playerrankurl"),3);
        loadBanner();
    }

    public void loadBanner()
    {
        // AdMob wins when both flags are on. The banner views are locals, so this class keeps no
        // reference to them after the method returns.
        if (Constant.admob_enabled)
        {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.banner_id);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            // Clearing the slot first keeps a single banner in it if loadBanner runs again.
            add_lay.removeAllViews();
            add_lay.addView(adView);
        } else if (Constant.facebook_enabled)
        {
            Log.i("Data","in FB");

            AdSettings.addTestDevice("12be2b58-e9ea-47fa-bc79-f5fca50c5368");
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(RankingActivity.this, Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            add_lay.removeAllViews();

            // Add the ad view to your activity layout
            add_lay.addView(adView);

            // Request an ad
            adView.loadAd();
        }
    }


    public void btnDataCreate(myjsonObjectPlayerRanking obj1, myjsonObjectTeamRanking obj2) {

        ArrayList<String> items = new ArrayList<String>();
        // Order matters: indexes 0, 1 and 2 here are the positions that dataLoad maps to T20, ODI
        // and TEST.
        items.add("T20");
        items.add("ODI");
        items.add("TEST");

        showBtn(items, obj1, obj2);
    }

    /**
     * The click listener reads the fields obj1_ and obj2_, which loadUrl has filled before it
     * calls this method.
     */
    public void showBtn(final ArrayList<String> items, final myjsonObjectPlayerRanking robj1, final myjsonObjectTeamRanking robj2) {
        final GridView grid = findViewById(R.id.ranking_series_grid);
        final imageAdapter imgadp = new imageAdapter(con, items, 5, 1);
        grid.setAdapter(imgadp);
        // Index 0 is marked because loadUrl shows the T20 data right after building the grid.
        imgadp.setSelectedIndex(0);
        grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Marks the tapped format, redraws all four pages for it, and then offers an
                // interstitial.
                imgadp.setSelectedIndex(position);
                dataLoad(position, obj1_, obj2_);
                showad();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();

    }
    public void exit(){
        // Requests a garbage collection before closing the screen.
        System.gc();
        finish();
    }
    // Player rankings (type 3) load first, then team rankings (type 4)
    public void loadUrl(String url, final int type) {
        // The callback checks type to tell which step of the chain it is finishing. A failed
        // player load (val false for type 3) ends the chain with no team request. A failed team
        // load leaves the screen with no selector or data. Example: type 3 succeeds, so obj1_ is
        // set and type 4 is requested. Type 4 succeeds, so obj2_ is set, and with both non-null
        // the grid is built and T20 is shown.
        apps.data_load(con, url, type, new PromptRunnable() {

            @Override
            public void run() {
                boolean val = getValue();
                print.message("val" + val);
                if (val && type == 3) {
                    obj1_ = getObjdataPlayer();
                    // The team request starts only from here, so obj1_ is always set before obj2_.
                    loadUrl(PMSharedPrefUtil.getSetting(con.getApplicationContext(), "teamrankurl"), 4);
                } else if (val && type == 4) {
                    obj2_ = getObjdataTeam();
                    // obj1_ is checked too, since obj2_ alone cannot fill the player pages.
                    if (obj1_ != null && obj2_ != null) {
                        btnDataCreate(obj1_, obj2_);
                        dataLoad(0, obj1_, obj2_);
                    }
                }

            }
        });


    }

    /**
     * Takes the pager's four pages, batsmen, bowler, all-rounder, team, from its adapter, which
     * adds any page that the pager has not added yet. Positions other than 0, 1 and 2 change
     * nothing.
     */
    public void dataLoad(int position, myjsonObjectPlayerRanking obj1, myjsonObjectTeamRanking obj2) {
        // Each cast expects RankingPager to return these fragment classes at positions 0 to 3, in
        // this order.
        ranking_batsmen runFrag = (ranking_batsmen)
                pager.getAdapter().instantiateItem(pager, 0);

        ranking_bowler wktFrag = (ranking_bowler)
                pager.getAdapter().instantiateItem(pager, 1);
        ranking_allrounder aFrag = (ranking_allrounder)
                pager.getAdapter().instantiateItem(pager, 2);
        ranking_team tFrag = (ranking_team)
                pager.getAdapter().instantiateItem(pager, 3);
        // Ends the update that the instantiateItem calls opened, as the PagerAdapter contract
        // requires after instantiateItem.
        pager.getAdapter().finishUpdate(pager);


        // The page lookups above run before this check, so the pages are added even when the
        // update is skipped.
        if(!apps.isRunning(con))
            return;
        // The lists come from the fields obj1_ and obj2_, not from the parameters, so both loads
        // must have finished. Example: position 1 sends the ODI batting, bowling and all-rounder
        // lists and the ODI team list.
        if (position == 0) {
            runFrag.setData(obj1_.getT20().getBatting());
            wktFrag.setData(obj1_.getT20().getBowling());
            aFrag.setData(obj1_.getT20().getAllrounder());
            tFrag.setData(obj2_.getT20());
        } else if (position == 1) {
            runFrag.setData(obj1_.getODI().getBatting());
            wktFrag.setData(obj1_.getODI().getBowling());
            aFrag.setData(obj1_.getODI().getAllrounder());
            tFrag.setData(obj2_.getODI());
        } else if (position == 2) {
            runFrag.setData(obj1_.getTEST().getBatting());
            wktFrag.setData(obj1_.getTEST().getBowling());
            aFrag.setData(obj1_.getTEST().getAllrounder());
            tFrag.setData(obj2_.getTEST());
        }
    }


    /**
     * Width of the default display in pixels, read from its current metrics on each call.
     */
    public int getwidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * Height of the default display in pixels, read from its current metrics on each call.
     */
    public int getHeight() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;

    }

    public void showad() {
        // HomeActivity.showAdOrIncreaseCounter decides whether this tap shows an ad. When it does,
        // AdMob is preferred, and nothing happens unless that network's interstitial has already
        // loaded.
        if (HomeActivity.showAdOrIncreaseCounter()) {
            if (Constant.admob_enabled) {
                if (HomeActivity.mInterstitialAd.isLoaded()) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading dialog and the ad's show() are posted with
                            // runOnUiThread, since views may only be touched on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(
                                            new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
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
                    }).start();


                }
            }  else if (Constant.facebook_enabled)
            {
                if (HomeActivity.fbinterstitialAd.isAdLoaded()) {
                    // Logs Constant.AD_COUNT_Clicked under the "counters" tag before the Facebook
                    // interstitial is shown.
                    Log.i("counters", Constant.AD_COUNT_Clicked + "in fb");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(
                                            new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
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
                    }).start();

                }
            }
        }
    }



}
