/*
 * Holds mutable static ad settings; each loadBanner checks the AdMob switch before the Facebook
 * one and reads the matching banner id.
 */
package com;

public class Constant {

    public static Boolean admob_enabled = false;
    public static Boolean facebook_enabled = false;

    public static String fb_banner_id = "";
    public static String fb_inter_id = "";

    public static String publisher_id = "";
    public static String banner_id = "";
    public static String inter_id = "";

    public static int ad_counter = 2;
    public static int AD_COUNT_Clicked = 0;
}
