/*
 * Live-TV category page; listing and tap handling come from channelsFragment.
 */
package com.alnera.fragment;

public class live_movies extends channelsFragment {
}
