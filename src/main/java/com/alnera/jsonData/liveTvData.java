/*
 * Read-only record of one channel. channel_name, channel_subTitle and image match the keys that
 * the type 7 row reads. "formate" is the key channelsFragment reads on a tap.
 */
package com.alnera.jsonData;

/**
 * One channel of the live-TV feed; formate names the player that plays it.
 */
public class liveTvData {
    private String id;
    private String category;
    private String formate;
    private String state;
    private String channel_name;
    private String channel_link;
    private String channel_subTitle;
    private String image;

    public String getid() { return id; }
    public String getcategory() { return category; }
    public String getformate() { return formate; }
    public String getstate() { return state; }
    public String getchannel_name() { return channel_name; }
    public String getchannel_link() { return channel_link; }
    public String getchannel_subTitle() { return channel_subTitle; }
    public String getimage() { return image; }
}
