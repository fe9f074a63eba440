/*
 * Mutable record of one scheduled match. Every field is a string kept as it was set: the team
 * names and ids, the start date, description, ground, city, status and live. Nothing here parses
 * or checks a value. A date keeps whatever format it arrived in, and each id stays text.
 */
package com.alnera.jsonData;

/**
 * One match of the series schedule; live is "true" while it is being played.
 */
public class bplSchedule {
    private String team1Name;
    private String team2Name;
    private String team1Id;
    private String team2Id;
    private String startDate;
    private String matchDesc;
    private String ground;
    private String city;
    private String status;
    /**
     * Kept as text, so any test against "true" is a string comparison in which case and spaces
     * matter.
     */
    private String live;

    public String getteam1Name() { return team1Name; }
    public void setteam1Name(String team1Name) { this.team1Name = team1Name; }
    public String getteam2Name() { return team2Name; }
    public void setteam2Name(String team2Name) { this.team2Name = team2Name; }
    public String getteam1Id() { return team1Id; }
    public void setteam1Id(String team1Id) { this.team1Id = team1Id; }
    public String getteam2Id() { return team2Id; }
    public void setteam2Id(String team2Id) { this.team2Id = team2Id; }
    public String getstartDate() { return startDate; }
    public void setstartDate(String startDate) { this.startDate = startDate; }
    public String getmatchDesc() { return matchDesc; }
    public void setmatchDesc(String matchDesc) { this.matchDesc = matchDesc; }
    public String getground() { return ground; }
    public void setground(String ground) { this.ground = ground; }
    public String getcity() { return city; }
    public void setcity(String city) { this.city = city; }
    public String getstatus() { return status; }
    public void setstatus(String status) { this.status = status; }
    public String getlive() { return live; }
    public void setlive(String live) { this.live = live; }
}
