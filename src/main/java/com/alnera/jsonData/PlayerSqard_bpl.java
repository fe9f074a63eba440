/*
 * Read-only holder of a squad player's id and f_name; it has no setters.
 */
package com.alnera.jsonData;

/**
 * One player of a team's squad.
 */
public class PlayerSqard_bpl {
    private String id;
    private String f_name;

    public String getid() { return id; }
    public String getf_name() { return f_name; }
}
