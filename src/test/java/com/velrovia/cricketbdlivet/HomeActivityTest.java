/*
 * Starts HomeActivity against the local feed server and checks what readConfig stores, the first
 * tab's match list, tab switching during loads, the ad tap counter, and which banner each screen
 * adds for the ad flags.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.Constant;
import com.alnera.fragment.LiveScoreFragment;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityTest extends StubFeeds {
    @Test
    public void startStoresTheConfigAndListsLiveMatches() throws Exception {
        HomeActivity home = startHome();
        assertEquals("http://127.0.0.1:8765/feeds/match/", PMSharedPrefUtil.getSetting(home, "suburl"));
        assertEquals("http://127.0.0.1:8765/feeds/players/", PMSharedPrefUtil.getSetting(home, "bplPlayerUrl"));
        assertEquals("http://127.0.0.1:8765/feeds/teamrank.json", PMSharedPrefUtil.getSetting(home, "teamrankurl"));
        assertTrue(Constant.admob_enabled);
        // The served config sets ad_counter to 3 and enables admob, so an interstitial exists.
        assertEquals(3, Constant.ad_counter);
        assertTrue(HomeActivity.mInterstitialAd != null);
        List<String> matches = listed(home.findViewById(R.id.shortDescList));
        assertEquals(4, matches.size());
        assertTrue(matches.get(0), matches.get(0).startsWith("1st ODI at Dhaka, Dec 15 2026 BAN 238/6 ov : 43.4 IND 282/8 ov : 50"));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof LiveScoreFragment);
    }

    @Test
    public void tabsLeftWhileLoadingDropTheirData() throws Exception {
        HomeActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // Each loading tab is left for More right away; executePendingTransactions applies each
        // asynchronous replace at once, so every tab's fragment is replaced while its load may
        // still be pending.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            tabs.getTabAt(tab).select();
            home.getSupportFragmentManager().executePendingTransactions();
            tabs.getTabAt(5).select();
            home.getSupportFragmentManager().executePendingTransactions();
        }
        // After the loads end, a late result must neither crash nor bring its tab back.
        waitForLoads();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof MoreFragment);
    }

    @Test
    public void everyAdCounterthTapShowsAnAd() {
        // Constant is static and shared across tests, so both counters are reset first. Trace:
        // taps 1 and 2 give false, tap 3 gives true and resets, and taps 4 to 6 repeat the
        // pattern.
        Constant.ad_counter = 3;
        Constant.AD_COUNT_Clicked = 0;
        List<Boolean> answers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            answers.add(HomeActivity.showAdOrIncreaseCounter());
        }
        assertEquals("[false, false, true, false, false, true]", answers.toString());
    }

    @Test
    public void bannersFollowTheAdFlags() throws Exception {
        startHome();
        // The flags are changed by hand before each screen is built, since a screen reads them
        // when it sets up.
        assertEquals("com.google.android.gms.ads.AdView", banner(PointTableSource.class));
        Constant.admob_enabled = false;
        Constant.facebook_enabled = true;
        assertEquals("com.facebook.ads.AdView", banner(RankingActivity.class));
        Constant.facebook_enabled = false;
        assertEquals("none", banner(BplScheduleActivity.class));
    }

    private static String banner(Class<? extends Activity> screen) {
        // setup runs create, start and resume, so the banner has been added by then.
        ViewGroup ads = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.layout_adview);
        return ads.getChildCount() == 0 ? "none" : ads.getChildAt(0).getClass().getName();
    }
}
