/*
 * Read-only holder. seriesName fills the "seriesName" key that the type 11 row reads, and url
 * points to that series' table.
 */
package com.alnera.jsonData;

/**
 * A series that has a point table, and the url of that table.
 */
public class pointTableSource {
    private String seriesId;
    private String seriesName;
    private String url;

    public String getseriesId() { return seriesId; }
    public String getseriesName() { return seriesName; }
    public String geturl() { return url; }
}
