/*
 * Checks the ranking screen in both of its hosts, the home tab at index 4 and the RankingActivity
 * opened from the toolbar menu, through one shared check. That check waits for the format grid and
 * reads the pager's four page titles. It takes the first row of each page from the given fragment
 * manager, then taps ODI and reads them again to see every page switch formats.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RankingTest extends StubFeeds {
    /**
     * The first row of each of the four pages, in page order.
     */
    private static List<String> firstRows(FragmentManager pages) {
        // Expects the manager to hold exactly the four pages in page order; listed casts each
        // page's root view to an AdapterView, and an empty page would throw on get(0).
        List<String> rows = new ArrayList<>();
        for (Fragment page : pages.getFragments()) {
            rows.add(listed(page.getView()).get(0));
        }
        return rows;
    }

    private static void checkFormats(View screen, FragmentManager pages) throws Exception {
        waitFor(() -> listed(screen.findViewById(R.id.ranking_series_grid)).size() > 0);
        assertEquals("[T20, ODI, TEST]", listed(screen.findViewById(R.id.ranking_series_grid)).toString());
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals("Batsmen Bowlers All-Rounders Teams", pager.getAdapter().getPageTitle(0) + " "
                + pager.getAdapter().getPageTitle(1) + " " + pager.getAdapter().getPageTitle(2) + " " + pager.getAdapter().getPageTitle(3));
        assertEquals("[1 T20 Bat BAN Player 1 Bangladesh 900, 1 T20 Bowl IND Player 1 India 899, "
                + "1 T20 AR SL Player 1 Sri Lanka 898, 1 Bangladesh 130]", firstRows(pages).toString());
        // Tapping the second format swaps all four pages at once, so every first row changes from
        // T20 to ODI data.
        tap(screen.findViewById(R.id.ranking_series_grid), 1);
        assertEquals("[1 ODI Bat IND Player 1 India 899, 1 ODI Bowl SL Player 1 Sri Lanka 898, "
                + "1 ODI AR PAK Player 1 Pakistan 897, 1 India 129]", firstRows(pages).toString());
        // After the swap the first page, Batsmen, lists four rows.
        assertEquals(4, listed(pages.getFragments().get(0).getView()).size());
    }

    @Test
    public void rankingTabSwapsFormats() throws Exception {
        HomeActivity home = startHome();
        RankingFragment ranking = showTab(home, 4, RankingFragment.class);
        checkFormats(ranking.getView(), ranking.getChildFragmentManager());
    }

    @Test
    public void rankingActivitySwapsFormats() throws Exception {
        // loadedBeforeShown lets the feeds finish before the pager lays out its pages, the order a
        // fast network gives, which the home tab test does not cover.
        RankingActivity ranking = loadedBeforeShown(RankingActivity.class, openMenu(startHome(), "Player & Team Ranking", RankingActivity.class));
        checkFormats(ranking.getWindow().getDecorView(), ranking.getSupportFragmentManager());
    }
}
