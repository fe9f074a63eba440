/*
 * Holds one Format for each of three match formats. Each Format starts with three empty lists:
 * batting, bowling and all-rounder. So getODI().getBowling() yields an empty list, not null, until
 * something replaces it.
 */
package com.alnera.jsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Player rankings for each format, each with batting, bowling and all-rounder lists.
 */
public class myjsonObjectPlayerRanking {
    private Format T20 = new Format();
    private Format ODI = new Format();
    private Format TEST = new Format();

    public Format getT20() { return T20; }
    public Format getODI() { return ODI; }
    public Format getTEST() { return TEST; }

    /**
     * The three lists are independent; an entry in one is not copied into the others.
     */
    public static class Format {
        private List<rankingData> batting = new ArrayList<>();
        private List<rankingData> bowling = new ArrayList<>();
        private List<rankingData> allrounder = new ArrayList<>();

        public List<rankingData> getBatting() { return batting; }
        public List<rankingData> getBowling() { return bowling; }
        public List<rankingData> getAllrounder() { return allrounder; }
    }
}
