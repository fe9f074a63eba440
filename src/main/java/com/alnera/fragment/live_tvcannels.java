/*
 * Live-TV category page whose whole behaviour is channelsFragment's.
 */
package com.alnera.fragment;

public class live_tvcannels extends channelsFragment {
}
