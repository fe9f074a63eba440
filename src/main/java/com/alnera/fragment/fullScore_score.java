/*
 * Builds the score board as one list of column rows and hands it to rowsFragment.setData. Each
 * innings adds, in order, a summary row, a batting header, one row for each batsman, a bowling
 * header and one row for each bowler. An innings with 2 batsmen and 3 bowlers therefore gives 1 +
 * 1 + 2 + 1 + 3 = 8 rows.
 */
package com.alnera.fragment;

import com.alnera.jsonData.myjsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The score board: for each innings the batting side and its score, its batsmen (runs, balls)
 * and the bowlers (overs, runs, wickets).
 */
public class fullScore_score extends rowsFragment {
    public fullScore_score() {
        super(6);
    }

    public void setData(myjsonObject scorecard) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (myjsonObject.Innings innings : scorecard.getInnings()) {
            // The overs get a prefix, so "20" shows as "ov : 20"; the fourth column stays blank.
            list.add(columns(innings.getBatTeam(), innings.getScore(), "ov : " + innings.getOvers()));
            list.add(columns("Batsman", "R", "B"));
            for (myjsonObject.Batsman batsman : innings.getBatsmen()) {
                list.add(columns(batsman.getName(), batsman.getRuns(), batsman.getBalls()));
            }
            list.add(columns("Bowler", "O", "R", "W"));
            for (myjsonObject.Bowler bowler : innings.getBowlers()) {
                list.add(columns(bowler.getName(), bowler.getOvers(), bowler.getRuns(), bowler.getWickets()));
            }
        }
        setData(list);
    }
}
