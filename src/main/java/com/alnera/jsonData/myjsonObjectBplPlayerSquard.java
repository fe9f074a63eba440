/*
 * Wrapper whose single list, empty by default, holds the squad's players; the getter returns the
 * field itself.
 */
package com.alnera.jsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's player squad document.
 */
public class myjsonObjectBplPlayerSquard {
    private List<PlayerSqard_bpl> teamsList = new ArrayList<>();

    public List<PlayerSqard_bpl> getTeamsList() { return teamsList; }
}
