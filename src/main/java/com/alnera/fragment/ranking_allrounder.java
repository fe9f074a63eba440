/*
 * Ranking page with no code of its own; rankingList supplies everything.
 */
package com.alnera.fragment;

public class ranking_allrounder extends rankingList {
}
