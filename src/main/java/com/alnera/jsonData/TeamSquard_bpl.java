/*
 * Mutable holder of a team's name, squad id and team id. All are strings, so the ids are compared
 * as text, not as numbers.
 */
package com.alnera.jsonData;

/**
 * One team of the team-squad list.
 */
public class TeamSquard_bpl {
    private String teamName;
    private String squadId;
    private String teamId;

    public String getteamName() { return teamName; }
    public void setteamName(String teamName) { this.teamName = teamName; }
    public String getsquadId() { return squadId; }
    public void setsquadId(String squadId) { this.squadId = squadId; }
    public String getteamId() { return teamId; }
    public void setteamId(String teamId) { this.teamId = teamId; }
}
