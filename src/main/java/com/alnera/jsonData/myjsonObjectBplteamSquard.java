/*
 * Wrapper whose only field is a list of teams, empty by default.
 */
package com.alnera.jsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * The team-squad document: the teams of the series.
 */
public class myjsonObjectBplteamSquard {
    private List<TeamSquard_bpl> teamsList = new ArrayList<>();
}
