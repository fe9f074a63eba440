/*
 * One model class shared by several feeds, each filling only its own fields while the rest keep
 * their defaults. Every list starts as an empty ArrayList, so walking a list that a feed left
 * untouched loops zero times instead of failing. The score board walks innings, then batsmen and
 * bowlers. The player page walks teams, then players. Each getter returns the stored list itself.
 */
package com.alnera.jsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed document. A match scorecard fills matchId, innings and teams; the live-TV feed
 * channelsList; the gallery Gallery; the point-table source list pointsTable.
 */
public class myjsonObject {
    private String matchId;
    private List<Innings> innings = new ArrayList<>();
    private List<TeamPlayers> teams = new ArrayList<>();
    private List<liveTvData> channelsList = new ArrayList<>();
    /**
     * The field has the same name as its element type; the declared type List<Gallery> still
     * refers to the class.
     */
    private List<Gallery> Gallery = new ArrayList<>();
    private List<pointTableSource> pointsTable = new ArrayList<>();

    public String getMatchId() { return matchId; }
    public List<Innings> getInnings() { return innings; }
    public List<TeamPlayers> getTeams() { return teams; }
    public List<liveTvData> getchannelsList() { return channelsList; }
    public List<Gallery> getGallery() { return Gallery; }
    public List<pointTableSource> getpointsTable() { return pointsTable; }

    /**
     * One innings: the batting side, its score and overs, its batsmen and the bowlers against it.
     */
    public static class Innings {
        private String batTeam;
        private String score;
        private String overs;
        private List<Batsman> batsmen = new ArrayList<>();
        private List<Bowler> bowlers = new ArrayList<>();

        public String getBatTeam() { return batTeam; }
        public String getScore() { return score; }
        public String getOvers() { return overs; }
        public List<Batsman> getBatsmen() { return batsmen; }
        public List<Bowler> getBowlers() { return bowlers; }
    }

    /**
     * Runs and balls are strings that fill the R and B columns of the score board unchanged.
     */
    public static class Batsman {
        private String name;
        private String runs;
        private String balls;

        public String getName() { return name; }
        public String getRuns() { return runs; }
        public String getBalls() { return balls; }
    }

    /**
     * Overs, runs and wickets fill the O, R and W columns in that order.
     */
    public static class Bowler {
        private String name;
        private String overs;
        private String runs;
        private String wickets;

        public String getName() { return name; }
        public String getOvers() { return overs; }
        public String getRuns() { return runs; }
        public String getWickets() { return wickets; }
    }

    /**
     * A team's playing eleven.
     */
    public static class TeamPlayers {
        private String name;
        /**
         * Names in list order; fullScore_player makes one row for each name, under its team's row.
         */
        private List<String> players = new ArrayList<>();

        public String getName() { return name; }
        public List<String> getPlayers() { return players; }
    }
}
