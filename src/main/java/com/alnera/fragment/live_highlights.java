/*
 * Live-TV category page that takes all its behaviour from channelsFragment.
 */
package com.alnera.fragment;

public class live_highlights extends channelsFragment {
}
