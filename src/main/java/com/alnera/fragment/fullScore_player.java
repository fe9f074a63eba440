/*
 * Flattens a scorecard into one list of column rows: for each team, a row with its name, then one
 * row for each player.
 */
package com.alnera.fragment;

import com.alnera.jsonData.myjsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The playing eleven of both teams, each under its team's name.
 */
public class fullScore_player extends rowsFragment {
    public fullScore_player() {
        super(6);
    }

    public void setData(myjsonObject scorecard) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (myjsonObject.TeamPlayers team : scorecard.getTeams()) {
            // Only col1 is filled, so the other three columns of these rows show blank.
            list.add(columns(team.getName()));
            for (String player : team.getPlayers()) {
                list.add(columns(player));
            }
        }
        setData(list);
    }
}
