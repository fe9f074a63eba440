/*
 * Shows one match's full scorecard in two tabs. The JSON address is built from a stored base
 * setting, the "url_" extra and "scorecard.json". onCreate sets up the window, pager, tabs and
 * toolbar, then starts the load and the banner. The loader's callback passes the same parsed
 * object to both tab fragments. Every page change calls showad, which consults HomeActivity's
 * shared counter and may show an interstitial behind a short loading dialog. The banner views are
 * kept in fields so onDestroy can hand them to the application.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.alnera.add.AdControllerPanel_test;
import com.alnera.fragment.fullScore_player;
import com.alnera.fragment.fullScore_score;
import com.alnera.jsonData.myjsonObject;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;

public class LiveFullScoreActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager pager;
    MyApplication apps;
    Context con;
    String decoded = "";
    /**
     * Path fragment taken from the "url_" extra; it stays null when the intent carries no extras,
     * and then no load is started.
     */
    public String url_main;
    /**
     * One dialog is created per activity and reused for every interstitial.
     */
    Dialog dialog;
    AdControllerPanel_test adControllerPanel_test;
    private LinearLayout add_lay;
    /**
     * At most one of adView and fbAdView is set by loadBanner; the other stays null, and both are
     * passed on in onDestroy.
     */
    private AdView adView;
    private com.facebook.ads.AdView fbAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView further down, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From Lollipop the status bar can be coloured; older devices hide it by going full screen
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keeps the display awake while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lifts StrictMode's thread checks for the main thread, so disk or network work done there
        // is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.crick_fullscoreboard);
        dialog = new Dialog(this);
        con = this;
        apps = (MyApplication) getApplication();
        pager = findViewById(R.id.view_pager);
        adControllerPanel_test = new AdControllerPanel_test(this);
        // With a limit of 2, pages up to two positions away stay built, so both tabs exist when
        // setData reaches them.
        pager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.tab_layout);
        FullScorePager pager_adapter = new FullScorePager(getSupportFragmentManager());
        pager.setAdapter(pager_adapter);
        // Creates the tabs from the adapter's pages and keeps tab and pager selection in step.
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Runs for swipes and tab taps alike, so each switch gives showad a chance to show
                // an ad.
                showad();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabsFromPagerAdapter(pager_adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Full Score Board");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        add_lay = findViewById(R.id.layout_adview);
        Bundle data = getIntent().getExtras();
        // If there are no extras, the pager stays empty and only the banner loads.
        if (getIntent().getExtras() != null) {
            url_main = (String) data.get("url_");
            print.message("url" + url_main);
            // The three parts are joined with no separator added, so a base of "base/" and a url_
            // of "m1/" give "base/m1/scorecard.json".
            loadUrl(PMSharedPrefUtil.getSetting(con.getApplicationContext(),"suburl")+url_main+"scorecard.json");
        }
        // The banner is requested whether or not a scorecard load started.
        loadBanner();
    }

    /**
     * AdMob wins when both flags are set. With neither set, the layout keeps what it already had.
     * removeAllViews stops repeated calls from stacking banners.
     */
    public void loadBanner(){

        if(Constant.admob_enabled){
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.banner_id);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
            add_lay.removeAllViews();
            add_lay.addView(adView);
        }else if(Constant.facebook_enabled){
            Log.i("Data","in FB");
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");
            fbAdView = new com.facebook.ads.AdView(this, Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            add_lay.removeAllViews();
            add_lay.addView(fbAdView);
            // Request an ad
            fbAdView.loadAd();

        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One of the two banners is always null here, depending on which branch loadBanner took.
        apps.destroyBanner(adView, fbAdView);
    }

    public void exit() {
        // System.gc is only a hint to the VM; finish is what closes the activity.
        System.gc();
        finish();
    }

    /**
     * apps.data_load fetches the address and then runs the PromptRunnable. Its result is read
     * through getValue() and getObjdata().
     */
    public void loadUrl(String url) {

        apps.data_load(con, url, 1, new PromptRunnable() {
            public void run() {
                boolean val = getValue();
                myjsonObject object = getObjdata();
                print.message("val" + val);
                // Both a success flag and a non-empty match id are needed; a parsed object with no
                // match id counts as no data.
                if (val && !apps.isEmptyString(object.getMatchId())) {
                    // Skips the UI update when apps.isRunning reports the activity is gone, so
                    // fragments are not touched after it closes.
                    if (apps.isRunning(con)) {
                        ((fullScore_score) pager.getAdapter().instantiateItem(pager, 0)).setData(object);
                        ((fullScore_player) pager.getAdapter().instantiateItem(pager, 1)).setData(object);
                        // instantiateItem hands back the fragments at positions 0 and 1.
                        // finishUpdate then commits any fragment transaction the adapter opened
                        // while doing so.
                        pager.getAdapter().finishUpdate(pager);
                    }
                } else {
                    apps.showToast(con, "Sorry No Data Available Now");
                }
            }
        });

    }
    /**
     * Reads fresh display metrics on each call and returns the width in pixels; getHeight does the
     * same for the height.
     */
    public int getwidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Nothing happens unless HomeActivity.showAdOrIncreaseCounter() returns true and the enabled
     * network's shared interstitial reports it is loaded.
     */
    public void showad(){
        if(HomeActivity.showAdOrIncreaseCounter()){
            if(Constant.admob_enabled){
                if(HomeActivity.mInterstitialAd.isLoaded()) {


                    // A worker thread posts two runnables to the UI thread; they run in the order
                    // posted, dialog first, then the interstitial.
                    final Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A transparent background and full-width, wrap-height layout
                                    // show only the loading_ad content.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    });
                    t.start();

                }
            }else if(Constant.facebook_enabled){
                // Same flow as the AdMob branch, using HomeActivity's Facebook interstitial.
                if (HomeActivity.fbinterstitialAd.isAdLoaded()) {
                    Log.i("counters", Constant.AD_COUNT_Clicked+"in fb");
                    final Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.loading_ad);
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    });
                    t.start();

                }

            }
        }


    }

}
