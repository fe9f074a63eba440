/*
 * Three lists of team ranking entries, one for each format. Each list starts empty, so a format
 * that is never filled reads as zero entries rather than null.
 */
package com.alnera.jsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Team rankings for each format.
 */
public class myjsonObjectTeamRanking {
    private List<rankingData> T20 = new ArrayList<>();
    private List<rankingData> ODI = new ArrayList<>();
    private List<rankingData> TEST = new ArrayList<>();

    public List<rankingData> getT20() { return T20; }
    public List<rankingData> getODI() { return ODI; }
    public List<rankingData> getTEST() { return TEST; }
}
