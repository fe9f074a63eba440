/*
 * Ranking page; all behaviour is rankingList's four-column listing.
 */
package com.alnera.fragment;

public class ranking_bowler extends rankingList {
}
