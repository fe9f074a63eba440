/*
 * Drives the Live tab against the local feed server. A started match opens its two-page scorecard,
 * a preview match shows blank scores and a toast instead, and a pull to refresh reloads the list.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alnera.fragment.LiveScoreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class LiveScoreTest extends StubFeeds {
    @Test
    public void startedMatchOpensItsScorecard() throws Exception {
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.shortDescList), 0);
        Intent details = nextStarted(home);
        assertEquals(LiveFullScoreActivity.class.getName(), details.getComponent().getClassName());
        // The extra holds the match id with a slash, not a whole url.
        assertEquals("1001/", details.getStringExtra("url_"));

        LiveFullScoreActivity scorecard = Robolectric.buildActivity(LiveFullScoreActivity.class, details).setup().get();
        ViewPager pager = scorecard.findViewById(R.id.view_pager);
        assertEquals("Score Board", pager.getAdapter().getPageTitle(0));
        assertEquals("Playing X1", pager.getAdapter().getPageTitle(1));
        // Waits for the Playing X1 page to fill before reading both pages.
        waitFor(() -> listed(scorecard.getSupportFragmentManager().getFragments().get(1).getView()).size() > 0);
        List<String> board = listed(scorecard.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals("India 282/8 ov : 50", board.get(0));
        assertEquals("Batsman R B", board.get(1));
        assertEquals("IND Player 1 10 15", board.get(2));
        assertTrue(board.toString(), board.contains("Bowler O R W"));
        assertTrue(board.toString(), board.contains("Bangladesh 238/6 ov : 43.4"));
        List<String> players = listed(scorecard.getSupportFragmentManager().getFragments().get(1).getView());
        // One team header and eleven players per side: 1 + 11 + 1 + 11 = 24 rows, India first.
        assertEquals(24, players.size());
        assertEquals("India", players.get(0));
        assertEquals("BAN Player 11", players.get(23));

        // The scorecard can also come before the pager has added its pages.
        LiveFullScoreActivity early = loadedBeforeShown(LiveFullScoreActivity.class, details);
        assertEquals(board, listed(early.getSupportFragmentManager().getFragments().get(0).getView()));
        assertEquals(players, listed(early.getSupportFragmentManager().getFragments().get(1).getView()));
    }

    @Test
    public void previewMatchListsBlankScoresAndDoesNotOpen() throws Exception {
        HomeActivity home = startHome();
        ListView matches = home.findViewById(R.id.shortDescList);
        // The adapter builds row 2's view directly to read the score field, which stays empty for
        // a preview match.
        TextView score = matches.getAdapter().getView(2, null, matches).findViewById(R.id.Team1Score);
        assertEquals("", score.getText().toString());
        assertEquals("1st Test at Sylhet, Dec 15 2026 AFG ZIM Match starts at 10:00 local time", listed(matches).get(2));
        tap(matches, 2);
        // No activity starts; a toast is the only answer.
        assertNull(nextStarted(home));
        assertEquals("Yet Not Start Playing.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeReloadsTheMatches() throws Exception {
        HomeActivity home = startHome();
        LiveScoreFragment live = (LiveScoreFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        ListView matches = home.findViewById(R.id.shortDescList);
        // Dropping the adapter makes the reload visible, because only a new load sets one again.
        matches.setAdapter(null);
        live.refreshContent();
        // 200 ms of main-looper time are enough for the spinner to stop.
        shadowMainLooper().idleFor(Duration.ofMillis(200));
        assertFalse(live.mSwipeRefLayout.isRefreshing());
        waitFor(() -> matches.getAdapter() != null);
        assertEquals(4, listed(matches).size());
    }
}
