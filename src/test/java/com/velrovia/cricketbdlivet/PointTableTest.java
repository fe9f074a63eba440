/*
 * Drives the point-table path against the stubbed feeds, from the home screen's tab at index 3 to
 * the details screen. Tapping a series starts PointTableDetails with that series' feed address in
 * the "url_" extra. The details screen's RecyclerView adapter is then read row by row together
 * with its group headers. A second test calls getPointTableList directly on raw JSON to pin down
 * what happens to an incomplete row and to input that is not JSON.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnera.adapter.pointtableRecyclAdapter;
import com.alnera.jsonData.PointTable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PointTableTest extends StubFeeds {
    @Test
    public void seriesOpensItsGroupedTable() throws Exception {
        HomeActivity home = startHome();
        showTab(home, 3, PointTableFragment.class);
        // The series list fills from a background load, so the check waits until at least one row
        // is listed; reading it at once could see an empty list.
        waitFor(() -> listed(home.findViewById(R.id.pointTableList)).size() > 0);
        assertEquals("[Asia Cup 2026, World T20 2026]", listed(home.findViewById(R.id.pointTableList)).toString());
        // The tap only records the started intent, so the details screen is built from that intent
        // by hand below.
        tap(home.findViewById(R.id.pointTableList), 0);
        Intent open = nextStarted(home);
        assertEquals("http://127.0.0.1:8765/feeds/pointtable/s1.json", open.getStringExtra("url_"));

        // Building from the captured intent carries the same "url_" extra, so the details screen
        // loads s1.json from the stub server.
        PointTableDetails details = Robolectric.buildActivity(PointTableDetails.class, open).setup().get();
        RecyclerView table = details.findViewById(R.id.recyclerview);
        // The adapter is set only once the table has loaded, so null here means the load is still
        // running.
        waitFor(() -> table.getAdapter() != null);
        pointtableRecyclAdapter adapter = (pointtableRecyclAdapter) table.getAdapter();
        List<String> rows = new ArrayList<>();
        // Each position is bound to a fresh header holder and a fresh row holder without a layout
        // pass, giving strings such as "Group A: Bangladesh 3 2 1 0 0 4 +0.512": the header text,
        // a colon, then the row's texts joined by spaces.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            pointtableRecyclAdapter.HeaderViewHolder header = adapter.onCreateHeaderViewHolder(table);
            adapter.onBindHeaderViewHolder(header, i);
            pointtableRecyclAdapter.RowViewHolder row = adapter.onCreateViewHolder(table, 0);
            adapter.onBindViewHolder(row, i);
            rows.add(header.header.getText() + ": " + texts(row.itemView));
        }
        assertEquals("Group A: Bangladesh 3 2 1 0 0 4 +0.512", rows.get(0));
        assertEquals("Group A: Afghanistan 3 1 2 0 0 2 -0.220", rows.get(2));
        assertEquals("Group B: Sri Lanka 3 3 0 0 0 6 +1.104", rows.get(3));
        assertEquals(6, rows.size());
        // Rows 0 and 2 sit under the same Group A header, so they must report the same header id
        // for the grouping to hold.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(2));
        // The last of the six rows, in Group B, is pinned to header id 2.
        assertEquals(2, adapter.getHeaderId(5));

        // PointTableSource shows the same list id on its own; tapping its second row must start
        // details for s2.json, so the tapped position picks the feed.
        PointTableSource source = Robolectric.buildActivity(PointTableSource.class).setup().get();
        waitFor(() -> listed(source.findViewById(R.id.pointTableList)).size() > 0);
        tap(source.findViewById(R.id.pointTableList), 1);
        assertEquals("http://127.0.0.1:8765/feeds/pointtable/s2.json", nextStarted(source).getStringExtra("url_"));
    }

    @Test
    public void aRowWithoutAFieldEndsTheTableButKeepsTheRowsBeforeIt() {
        // Built with no intent, so no feed address is given; only the parsing method is exercised.
        PointTableDetails details = Robolectric.buildActivity(PointTableDetails.class).setup().get();
        String row = "\"teamId\":1,\"played\":2,\"won\":1,\"lost\":1,\"noresults\":0,\"tie\":0,\"pointsscored\":\"2\","
                + "\"runrate\":\"+0.1\",\"draw\":0,\"quotient\":\"0\",\"forValue\":\"0\",\"againstValue\":\"0\"";
        // The middle row lacks teamName, and only "One" comes back: parsing stops at that row,
        // drops "Three" after it, and keeps the row read before it.
        List<PointTable> rows = details.getPointTableList("{\"group\":{\"A\":[{\"teamName\":\"One\"," + row + "},{" + row + "},{\"teamName\":\"Three\"," + row + "}]}}");
        assertEquals(1, rows.size());
        assertEquals("One", rows.get(0).getTeamName());
        // Input that is not JSON gives an empty list rather than an exception.
        assertEquals(0, details.getPointTableList("not json").size());
    }
}
