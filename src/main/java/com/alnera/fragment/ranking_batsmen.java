/*
 * Ranking page relying wholly on rankingList for layout and data.
 */
package com.alnera.fragment;

public class ranking_batsmen extends rankingList {
}
