/*
 * Ranking page with rankingList's listing and no additions.
 */
package com.alnera.fragment;

public class ranking_team extends rankingList {
}
