/*
 * Starts the app by fetching a JSON config and building the home screen from it. onCreate hands a
 * link to MyApplication.data_load, and on success readConfig copies the feed urls into settings
 * and the ad flags, ids and counter into Constant, starts the enabled interstitials and calls
 * showHome. showHome fills the toolbar menu and the tab row, and showTab swaps one fragment per
 * tab into home_container. Both read config, so nothing may show before a successful load; the tap
 * counter lives in static Constant fields.
 */
package com.velrovia.cricketbdlivet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.Constant;
import com.alnera.fragment.LiveScoreFragment;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start. It loads the feed config that the server link names, stores the feed urls and
 * ad settings, and only then shows the home screen: a tab row whose tabs each put their screen
 * into one container.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Static and set only when admob_enabled is true, so otherwise it stays null or keeps an
     * earlier instance's ad.
     */
    public static InterstitialAd mInterstitialAd;
    public static com.facebook.ads.InterstitialAd fbinterstitialAd;

    /**
     * Config keys stored, under the same names, as the settings that the screens read their
     * feed urls from.
     */
    private static final String[] FEED_URLS = {"suburl", "bplScheduleUrl", "bplTeamUrl", "bplPlayerUrl", "pointTableUrl", "playerrankurl", "teamrankurl"};
    private static final String[] TABS = {"Live", "Schedule", "Live TV", "Point Table", "Ranking", "More"};

    MyApplication apps;
    /**
     * Parsed by readConfig; showHome and showTab read it, so it is null until a load succeeds.
     */
    JSONObject config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        apps = (MyApplication) getApplication();
        // The server_base string followed by the setting stored under the key ".".
        String link = getString(R.string.server_base) + PMSharedPrefUtil.getSetting(this, ".");
        // Type 5 hands back the raw response text through getStr_data; only a load whose getValue
        // is true is parsed.
        apps.data_load(this, link, 5, new PromptRunnable() {
            @Override
            public void run() {
                if (getValue()) {
                    readConfig(getStr_data());
                }
            }
        });
    }

    private void readConfig(String data) {
        // Any missing or mistyped key throws JSONException: a toast shows and the method returns
        // before ads and home are set up, though urls stored before the bad key stay saved.
        try {
            config = new JSONObject(data);
            for (String key : FEED_URLS) {
                PMSharedPrefUtil.setSetting(this, key, config.getString(key));
            }
            Constant.admob_enabled = config.getBoolean("admob_enabled");
            Constant.facebook_enabled = config.getBoolean("facebook_enabled");
            Constant.banner_id = config.getString("banner_id");
            Constant.inter_id = config.getString("inter_id");
            Constant.fb_banner_id = config.getString("fb_banner_id");
            Constant.fb_inter_id = config.getString("fb_inter_id");
            Constant.publisher_id = config.getString("publisher_id");
            // How many taps showAdOrIncreaseCounter counts before it answers true.
            Constant.ad_counter = config.getInt("ad_counter");
        } catch (JSONException e) {
            apps.showToast(this, "Please Try Again Later.");
            return;
        }
        if (Constant.admob_enabled) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Constant.inter_id);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (Constant.facebook_enabled) {
            fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, Constant.fb_inter_id);
            fbinterstitialAd.loadAd();
        }
        showHome();
    }

    private void showHome() {
        Toolbar toolbar = findViewById(R.id.home_toolbar);
        Intent gallery = new Intent(this, PhotoGalleryActivity.class);
        // optString gives "" for a missing key, so these extras and the tab urls are never null
        // and a sparse config doesn't throw here.
        gallery.putExtra("photoGallery", config.optString("photoGallery"));
        gallery.putExtra("photoGalleryText", config.optString("photoGalleryText"));
        addScreen(toolbar, "Photo Gallery", gallery);
        addScreen(toolbar, "Live Sports", new Intent(this, LiveTvActivity.class).putExtra("url_", config.optString("liveTvUrl")));
        addScreen(toolbar, "Schedule", new Intent(this, BplScheduleActivity.class).putExtra("Schedule", "Schedule"));
        addScreen(toolbar, "Player & Team Ranking", new Intent(this, RankingActivity.class));
        TabLayout tabs = findViewById(R.id.home_tabs);
        // The tab order must match the positions in showTab: Live is 0, More is 5.
        for (String title : TABS) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first added tab is selected before the listener is attached, so no callback fires
        // for it and its screen is shown by hand.
        showTab(0);
    }

    /**
     * Adds a toolbar menu item that starts the screen of the intent.
     */
    private void addScreen(Toolbar toolbar, String title, final Intent screen) {
        toolbar.getMenu().add(title).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(screen);
                return true;
            }
        });
    }

    /**
     * Replaces the container's fragment, so the tab's screen is the only fragment of this
     * activity.
     */
    public void showTab(int position) {
        Fragment fragment;
        // Positions 0 to 4 pick their screen; 5, the More tab, and any other number fall to the
        // default.
        switch (position) {
            case 0:
                fragment = LiveScoreFragment.newInstance(config.optString("liveScoreUrl"));
                break;
            case 1:
                fragment = new BplScheduleFragment();
                break;
            case 2:
                // setUrl is static and must run before the fragment is created, since the url is
                // not passed to the instance.
                LiveTvFragment.setUrl(config.optString("liveTvUrl"));
                fragment = new LiveTvFragment();
                break;
            case 3:
                fragment = new PointTableFragment();
                break;
            case 4:
                fragment = new RankingFragment();
                break;
            default:
                fragment = new MoreFragment();
        }
        // commit is asynchronous: the replace, and the removal of the old fragment, happen on a
        // later main-loop pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
    }

    /**
     * Counts a tap; every Constant.ad_counter-th tap answers true and starts the count again.
     */
    public static boolean showAdOrIncreaseCounter() {
        // Example with ad_counter 3: taps 1 and 2 answer false, tap 3 answers true and resets the
        // count to 0. With ad_counter 0 or 1 every tap answers true.
        Constant.AD_COUNT_Clicked++;
        if (Constant.AD_COUNT_Clicked >= Constant.ad_counter) {
            Constant.AD_COUNT_Clicked = 0;
            return true;
        }
        return false;
    }
}
