/*
 * Read-only holder whose shortdesc and img fields match the two keys that the type 15 gallery row
 * reads.
 */
package com.alnera.jsonData;

/**
 * One picture of the photo gallery, with its caption and the page it links to.
 */
public class Gallery {
    private String id;
    private String shortdesc;
    private String img;
    private String link;

    public String getId() { return id; }
    public String getShortdesc() { return shortdesc; }
    public String getImg() { return img; }
    public String getLink() { return link; }
}
