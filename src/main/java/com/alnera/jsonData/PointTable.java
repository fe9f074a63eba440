/*
 * Mutable record for one team's line in a point table, filled field by field through setters.
 * Counts are ints and start at 0 until set. Points, run rate, quotient and the for and against
 * values are strings, kept exactly as given with no parsing or rounding. headerId and headerLabel
 * tie the row to its group, so rows that share a headerId belong under one label.
 * pointtableAdapter keeps these records in order and reads them back by position.
 */
package com.alnera.jsonData;

/**
 * One team's row of a point table, with the id and label of the group it stands under.
 */
public class PointTable {
    private int teamId;
    private String teamName;
    private int played;
    private int won;
    private int lost;
    private int noresults;
    private int tie;
    private String pointsscored;
    /**
     * Text, not a number, so a value such as "+1.234" is shown with its sign and digits as given.
     */
    private String runrate;
    private int draw;
    private String quotient;
    private String forValue;
    private String againstValue;
    /**
     * A long, like the stable ids that pointtableAdapter reports, though those come from
     * positions, not from this field.
     */
    private long headerId;
    private String headerLabel;

    public void setTeamId(int teamId) { this.teamId = teamId; }
    public String getTeamName() { return teamName; }
    public void setTeamName(String teamName) { this.teamName = teamName; }
    public int getPlayed() { return played; }
    public void setPlayed(int played) { this.played = played; }
    public int getWon() { return won; }
    public void setWon(int won) { this.won = won; }
    public int getLost() { return lost; }
    public void setLost(int lost) { this.lost = lost; }
    public int getNoresults() { return noresults; }
    public void setNoresults(int noresults) { this.noresults = noresults; }
    public void setTie(int tie) { this.tie = tie; }
    public String getPointsscored() { return pointsscored; }
    public void setPointsscored(String pointsscored) { this.pointsscored = pointsscored; }
    public String getRunrate() { return runrate; }
    public void setRunrate(String runrate) { this.runrate = runrate; }
    public int getDraw() { return draw; }
    public void setDraw(int draw) { this.draw = draw; }
    public void setQuotient(String quotient) { this.quotient = quotient; }
    public void setForValue(String forValue) { this.forValue = forValue; }
    public void setAgainstValue(String againstValue) { this.againstValue = againstValue; }
    public long getHeaderId() { return headerId; }
    public void setHeaderId(long headerId) { this.headerId = headerId; }
    public String getHeaderLabel() { return headerLabel; }
    public void setHeaderLabel(String headerLabel) { this.headerLabel = headerLabel; }
}
