package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnera.fragment.LiveScoreFragment;
import com.alnera.sqldb.PMSharedPrefUtil;

import org.junit.Test;

import java.util.List;

public class HomeActivityTest extends StubFeeds {
    @Test
    public void startStoresTheConfigAndListsLiveMatches() throws Exception {
        HomeActivity home = startHome();
        assertEquals("http://127.0.0.1:8765/feeds/match/", PMSharedPrefUtil.getSetting(home, "suburl"));
        assertEquals("http://127.0.0.1:8765/feeds/teamrank.json", PMSharedPrefUtil.getSetting(home, "teamrankurl"));
        List<String> matches = listed(home, R.id.shortDescList);
        assertEquals(4, matches.size());
        assertTrue(matches.get(0), matches.get(0).contains("BAN 238/6 ov : 43.4"));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof LiveScoreFragment);
    }
}
