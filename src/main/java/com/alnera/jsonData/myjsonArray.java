/*
 * Read-only nested model of one live match. Its top-level ids sit beside a Header of match fields,
 * four Team slots and a Miniscore of scores and overs. Every value is a string, read back exactly
 * as set.
 */
package com.alnera.jsonData;

/**
 * One live match of the live-score feed (a JSON array of these).
 */
public class myjsonArray {
    private String matchId;
    private String datapath;
    /**
     * header and miniscore are public as well as having getters, so callers can reach them either
     * way.
     */
    public Header header;
    private Team team1;
    private Team team2;
    /**
     * batTeam and bowlTeam are Team objects of their own, each with an id and sName like team1 and
     * team2.
     */
    private Team batTeam;
    private Team bowlTeam;
    public Miniscore miniscore;

    public String getMatchId() { return matchId; }
    public String getDatapath() { return datapath; }
    public Header getHeader() { return header; }
    public Team getTeam1() { return team1; }
    public Team getTeam2() { return team2; }
    public Team getBatTeam() { return batTeam; }
    public Team getBowlTeam() { return bowlTeam; }
    public Miniscore getMiniscore() { return miniscore; }

    /**
     * Holds the match-level strings; mchState and status are separate fields, each read through
     * its own getter.
     */
    public static class Header {
        private String mnum;
        private String vcity;
        private String startdt;
        private String status;
        private String mchState;
        private String MOM;

        public String getMnum() { return mnum; }
        public String getVcity() { return vcity; }
        public String getStartdt() { return startdt; }
        public String getStatus() { return status; }
        public String getMchState() { return mchState; }
        public String getMOM() { return MOM; }
    }

    public static class Team {
        private String id;
        private String sName;

        public String getId() { return id; }
        public String getsName() { return sName; }
    }

    /**
     * Both sides' scores and overs are text, with no arithmetic done on them here.
     */
    public static class Miniscore {
        private String batteamscore;
        private String bowlteamscore;
        private String overs;
        private String bowlteamovers;

        public String getBatteamscore() { return batteamscore; }
        public String getBowlteamscore() { return bowlteamscore; }
        public String getOvers() { return overs; }
        public String getBowlteamovers() { return bowlteamovers; }
    }
}
