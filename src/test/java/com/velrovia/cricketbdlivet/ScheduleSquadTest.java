/*
 * Covers the schedule list, both as the home tab at index 1 and as BplScheduleActivity opened from
 * the menu, and the team-to-squad path reached from the More tab at index 5. The schedule checks
 * read each row's text and which rows the adapter paints with the highlight colour. The squad
 * check follows the started intents from the team list to the player list, carrying the team id as
 * a string extra.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ScheduleSquadTest extends StubFeeds {
    /**
     * The rows of a schedule list that look marked.
     */
    private static List<Integer> marked(ListView list) {
        // The resource is resolved to a colour int once, so rows are compared by value rather than
        // by drawable identity.
        int highlight = ContextCompat.getColor(list.getContext(), R.color.colorHighlight);
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is made fresh with no convertView, so its background is what the adapter
            // sets for that position.
            View row = list.getAdapter().getView(i, null, list);
            // Only a ColorDrawable of exactly that colour counts; any other background, or none,
            // leaves the row unmarked.
            if (row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == highlight) {
                rows.add(i);
            }
        }
        return rows;
    }

    @Test
    public void scheduleMarksTheLiveMatches() throws Exception {
        HomeActivity home = startHome();
        BplScheduleFragment schedule = showTab(home, 1, BplScheduleFragment.class);
        ListView list = schedule.getView().findViewById(R.id.scheduleList);
        waitFor(() -> listed(list).size() > 0);
        assertEquals(5, listed(list).size());
        // The first row joins the match title, teams, date, venue and status texts in view order.
        assertEquals("1st ODI Bangladesh v India Dec 14 2026 Shere Bangla National Stadium,Dhaka Bangladesh need 45 runs in 38 balls", listed(list).get(0));
        // Rows 0 and 1 are the ones painted with the highlight colour, and no others.
        assertEquals("[0, 1]", marked(list).toString());

        // The activity host must mark the same rows and carry the "Schedule" title in its action
        // bar.
        BplScheduleActivity activity = Robolectric.buildActivity(BplScheduleActivity.class, openMenu(home, "Schedule", BplScheduleActivity.class)).setup().get();
        ListView activityList = activity.findViewById(R.id.scheduleList);
        waitFor(() -> listed(activityList).size() > 0);
        assertEquals("Schedule", activity.getSupportActionBar().getTitle());
        assertEquals("[0, 1]", marked(activityList).toString());
    }

    @Test
    public void teamOpensItsPlayerSquad() throws Exception {
        HomeActivity home = startHome();
        showTab(home, 5, MoreFragment.class);
        // The team entry is a plain view click on the More tab, not a list item.
        home.findViewById(R.id.team).performClick();
        BplTeamSquardActivity teams = Robolectric.buildActivity(BplTeamSquardActivity.class, nextStarted(home)).setup().get();
        waitFor(() -> listed(teams.findViewById(R.id.bplTeamList)).size() > 0);
        assertEquals("[Bangladesh, India, Sri Lanka, Pakistan]", listed(teams.findViewById(R.id.bplTeamList)).toString());

        // Tapping India at position 1 must pass its id as the string "2"; getStringExtra returns
        // null for an id put as a number.
        tap(teams.findViewById(R.id.bplTeamList), 1);
        Intent squad = nextStarted(teams);
        assertEquals("2", squad.getStringExtra("id"));
        BplPlayerSquardActivity players = Robolectric.buildActivity(BplPlayerSquardActivity.class, squad).setup().get();
        waitFor(() -> listed(players.findViewById(R.id.bplPlayerList)).size() > 0);
        // The title joins the team name with " -> Player Sqard".
        assertEquals("India -> Player Sqard", ((TextView) players.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> names = listed(players.findViewById(R.id.bplPlayerList));
        // India's squad lists eleven players, the first being "IND Player 1".
        assertEquals(11, names.size());
        assertEquals("IND Player 1", names.get(0));
    }
}
