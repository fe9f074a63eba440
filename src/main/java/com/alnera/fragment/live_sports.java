/*
 * Live-TV category page built entirely on channelsFragment's listing and playback.
 */
package com.alnera.fragment;

public class live_sports extends channelsFragment {
}
