/*
 * Public static flags, so a write from any class is seen by every later reader in the same
 * process.
 */
package com.alnera.utils;

/**
 * App-wide switches: status 1 lets a live match open its score board, and videomedicontroller
 * gives the video player its playback controls.
 */
public class levelSheet {
    public static int status = 1;
    public static boolean videomedicontroller = true;
}
