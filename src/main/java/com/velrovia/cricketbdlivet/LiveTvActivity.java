/*
 * Shows live streams in four tabs: sports, highlights, TV channels and movies. The "url_" extra is
 * used unchanged as the JSON address. The loader's callback turns each channel into a map of
 * strings. apps.filter then splits the maps by category key, one list per tab fragment. Page
 * changes go through the same interstitial logic as the scorecard screen, and the banner is built
 * once in onCreate.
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
import android.widget.TextView;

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
import com.alnera.fragment.live_highlights;
import com.alnera.fragment.live_movies;
import com.alnera.fragment.live_sports;
import com.alnera.fragment.live_tvcannels;
import com.alnera.jsonData.liveTvData;
import com.alnera.jsonData.myjsonObject;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveTvActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager pager;
    MyApplication apps;
    Context con;
    String decoded = "";
    private TextView toolbar_title;
    Dialog dialog;
    /**
     * Public so other classes can reach this activity's ad controller; getAdd re-creates it if it
     * was cleared.
     */
    public AdControllerPanel_test adControllerPanel_test;
    /**
     * Container that loadBanner empties and fills with one banner view.
     */
    private LinearLayout add_lay;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Status bar colour applies from Lollipop; earlier versions hide the bar with full
            // screen.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.appColorgreen));
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Screen stays on while streams are listed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // Turns off StrictMode's thread checks for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.crick_livetv);
        dialog=new Dialog(this);
        con = this;
        apps = (MyApplication) getApplication();
        adControllerPanel_test=new AdControllerPanel_test(this);
        pager = findViewById(R.id.view_pager);
        toolbar_title = findViewById(R.id.toolbar_title);
        // A limit of 4 keeps all four pages built, so dataCollection can reach each one through
        // instantiateItem.
        pager.setOffscreenPageLimit(4);
        tabLayout = findViewById(R.id.tab_layout);
        // A count of 4 selects the four-page mode of LiveTvPager. Its positions 0 to 3 must match
        // the fragment casts in dataCollection.
        final LiveTvPager pager_adapter = new LiveTvPager(getSupportFragmentManager(), 4);
        pager.setAdapter(pager_adapter);
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Each tab change, by swipe or tap, lets showad decide on an interstitial.
                showad();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabsFromPagerAdapter(pager_adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is shown in the custom toolbar_title view; clearing the action bar title keeps
        // it from appearing twice.
        toolbar_title.setText("Live Sports");
        getSupportActionBar().setTitle(null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        add_lay=findViewById(R.id.layout_adview);
        Bundle data = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            // Unlike the scorecard screen, the extra is used as the whole address with no stored
            // base prefixed.
            String url_main  = (String) data.get("url_");
            print.message("url" + url_main);

            loadUrl(url_main);
        }
        // The banner loads even when the intent had no extras.
        loadBanner();
    }

    /**
     * AdMob is checked first. The banner views are local variables, so this activity keeps no
     * reference to them after this call.
     */
    public void loadBanner(){

        if(Constant.admob_enabled){
            final AdView adView = new AdView(this);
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
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            add_lay.removeAllViews();
            add_lay.addView(adView);
            // Request an ad
            adView.loadAd();

        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    public void exit() {
        System.gc();
        finish();
    }

    /**
     * Lazily creates the controller; onCreate has already made one, so this normally returns that
     * instance.
     */
    public AdControllerPanel_test getAdd(){
        if(adControllerPanel_test==null){
            adControllerPanel_test=new AdControllerPanel_test(this);
        }
        return adControllerPanel_test;
    }

    public void loadUrl(String url) {

        // apps.data_load fetches the address and then runs the callback, which reads its result
        // through getValue() and getObjdata().
        apps.data_load(con, url, 1, new PromptRunnable() {
            public void run() {
                boolean val = getValue();
                myjsonObject object = getObjdata();
                print.message("val" + val);

                // A successful load with an empty channel list is treated the same as a failure
                // and gives the toast.
                if (val && object.getchannelsList().size() > 0) {
                    dataCollection(object);
                } else {
                    apps.showToast(con, "Sorry No Data Available Now");
                }

            }
        });

    }

    /**
     * Flattens each liveTvData into a map with eight string keys. The "" + prefix turns a null
     * field into the text "null", so a channel with no image stores "null" under "image". The list
     * is then split four ways with apps.filter. Tab 2, titled TV Channels, receives the "bangla"
     * key.
     */
    public void dataCollection(myjsonObject object) {

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        // A null object shows an alert dialog instead of the toast used by loadUrl.
        if (object != null) {
            for (liveTvData obj : object.getchannelsList()) {
                HashMap<String, String> tmp = new HashMap<>();
                tmp.put("id", "" + obj.getid());
                tmp.put("category", "" + obj.getcategory());
                tmp.put("formate", "" + obj.getformate());
                tmp.put("state", "" + obj.getstate());
                tmp.put("channel_name", "" + obj.getchannel_name());
                tmp.put("channel_link", "" + obj.getchannel_link());
                tmp.put("channel_subTitle", "" + obj.getchannel_subTitle());
                tmp.put("image", "" + obj.getimage());
                data.add(tmp);
            }
                        ((live_sports)pager.getAdapter().instantiateItem(pager, 0)).setData(apps.filter("sports",data));
                        ((live_highlights)pager.getAdapter().instantiateItem(pager, 1)).setData(apps.filter("highlights",data));
                        ((live_tvcannels)pager.getAdapter().instantiateItem(pager, 2)).setData(apps.filter("bangla",data));
                        ((live_movies)pager.getAdapter().instantiateItem(pager, 3)).setData(apps.filter("movie",data));
                        // Commits any fragment transaction opened by the four instantiateItem
                        // calls above.
                        pager.getAdapter().finishUpdate(pager);
        } else {
            AlertMessage.showMessage(con, getString(R.string.app_name), "No data available ....");
        }

    }

    /**
     * Width in pixels from fresh display metrics; getHeight below returns the height the same way.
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
     * Shows an interstitial only when HomeActivity.showAdOrIncreaseCounter() returns true and the
     * enabled network's ad is loaded; AdMob is checked before Facebook.
     */
    public void showad(){

        if(HomeActivity.showAdOrIncreaseCounter()){
            if(Constant.admob_enabled){
                if(HomeActivity.mInterstitialAd.isLoaded()) {


                    // The worker thread posts the loading dialog and then the ad to the UI thread,
                    // where they run in that order.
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
                                    HomeActivity.mInterstitialAd.show();
                                }
                            });
                        }
                    });
                    t.start();

                }
            }else if(Constant.facebook_enabled){
                // Facebook branch: the same dialog-then-show flow, and it also logs
                // Constant.AD_COUNT_Clicked.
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
