/*
 * Binds rows of string maps to list or grid cells. getView picks a layout and two parallel arrays,
 * map keys and view ids, from the type given to the constructor. It inflates that layout only when
 * no recycled view is passed in, then copies each key's value into the view with the matching id.
 * Text views get the string, and image views load it as a url through Picasso. A cell at the
 * single selected index, or at a position in the selected list, gets the highlight colour.
 */
package com.alnera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.velrovia.cricketbdlivet.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapter of every list and grid of the app. Each row is a map of texts; the type picks the
 * row layout and which key goes into which view. A key whose view is an ImageView holds an image
 * url. Types: 4 live match, 5 format button, 6 columns (rankings, score board), 7 TV channel,
 * 11 point-table series, 12 team, 13 player, 14 scheduled match, 15 gallery picture.
 */
public class imageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> rows;
    /**
     * The type is fixed for the adapter's life; any type without its own case, such as 5, falls to
     * the default single "text" key.
     */
    private final int type;
    /**
     * The value -1 matches no position, so nothing is highlighted until setSelectedIndex is
     * called.
     */
    private int selectedIndex = -1;
    /**
     * setSelectedArrayIndex stores the caller's list itself, so later changes to that list show on
     * the next redraw.
     */
    private ArrayList<Integer> selectedRows = new ArrayList<>();

    public imageAdapter(Context context, ArrayList<HashMap<String, String>> rows, int type) {
        this.context = context;
        this.rows = rows;
        this.type = type;
    }

    /**
     * Plain labels, such as the ranking format buttons, shown one a cell.
     */
    public imageAdapter(Context context, ArrayList<String> labels, int type, int columns) {
        // Each label becomes a row under the "text" key, which only the default case of getView
        // reads.
        this(context, new ArrayList<HashMap<String, String>>(), type);
        for (String label : labels) {
            HashMap<String, String> row = new HashMap<>();
            row.put("text", label);
            rows.add(row);
        }
    }

    /**
     * Highlights one cell, such as the chosen format button.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // A full rebind clears the old highlight and draws the new one on the visible cells.
        notifyDataSetChanged();
    }

    /**
     * Marks several rows, such as the live matches of the schedule.
     */
    public void setSelectedArrayIndex(ArrayList<Integer> indexes) {
        selectedRows = indexes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int layout;
        String[] keys;
        int[] ids;
        // keys[i] is written into the view whose id is ids[i], so both arrays in a case must keep
        // the same length and order.
        switch (type) {
            case 4:
                layout = R.layout.row_live_match;
                keys = new String[]{"Team1Name", "Team1Score", "Team1Over", "Team2Name", "Team2Score", "Team2Over", "vanuleTime", "status"};
                ids = new int[]{R.id.Team1Name, R.id.Team1Score, R.id.Team1Over, R.id.Team2Name, R.id.Team2Score, R.id.Team2Over, R.id.vanuleTime, R.id.status};
                break;
            case 6:
                layout = R.layout.row_columns;
                keys = new String[]{"col1", "col2", "col3", "col4"};
                ids = new int[]{R.id.col1, R.id.col2, R.id.col3, R.id.col4};
                break;
            case 7:
                layout = R.layout.row_image;
                keys = new String[]{"channel_name", "channel_subTitle", "image"};
                ids = new int[]{R.id.rowTitle, R.id.rowSubtitle, R.id.rowImage};
                break;
            case 11:
                layout = R.layout.row_text;
                keys = new String[]{"seriesName"};
                ids = new int[]{R.id.rowText};
                break;
            case 12:
                layout = R.layout.row_text;
                keys = new String[]{"teamname"};
                ids = new int[]{R.id.rowText};
                break;
            case 13:
                layout = R.layout.row_text;
                keys = new String[]{"playername"};
                ids = new int[]{R.id.rowText};
                break;
            case 14:
                layout = R.layout.row_schedule;
                keys = new String[]{"matchNum", "team1Name", "team2Name", "startDate", "ground", "status"};
                ids = new int[]{R.id.matchNum, R.id.team1Name, R.id.team2Name, R.id.startDate, R.id.ground, R.id.status};
                break;
            case 15:
                layout = R.layout.row_image;
                keys = new String[]{"shortdesc", "img"};
                ids = new int[]{R.id.rowTitle, R.id.rowImage};
                break;
            default:
                layout = R.layout.row_text;
                keys = new String[]{"text"};
                ids = new int[]{R.id.rowText};
        }
        // A recycled view is reused without a layout check; one adapter holds one type, so every
        // view it recycles already has the layout chosen above.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        HashMap<String, String> row = rows.get(position);
        for (int i = 0; i < keys.length; i++) {
            View field = view.findViewById(ids[i]);
            String value = row.get(keys[i]);
            // A null or empty url leaves the ImageView showing whatever it already held.
            if (field instanceof ImageView) {
                if (value != null && !value.isEmpty()) {
                    Picasso.with(context).load(value).into((ImageView) field);
                }
            } else {
                ((TextView) field).setText(value == null ? "" : value);
            }
        }
        // For example, selectedIndex 2 and selectedRows [0, 5] highlight positions 0, 2 and 5.
        boolean marked = position == selectedIndex || selectedRows.contains(position);
        // The colour 0 is fully transparent, which also clears a highlight left on a recycled
        // view.
        view.setBackgroundColor(marked ? ContextCompat.getColor(context, R.color.colorHighlight) : 0);
        return view;
    }
}
