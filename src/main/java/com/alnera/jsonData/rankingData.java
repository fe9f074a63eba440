/*
 * Read-only holder of four strings kept as given. Rank and rating are never parsed into numbers
 * here.
 */
package com.alnera.jsonData;

/**
 * One entry of a ranking list; a team entry has no country.
 */
public class rankingData {
    private String rank;
    private String name;
    private String country;
    private String rating;

    public String getRank() { return rank; }
    public String getName() { return name; }
    public String getCountry() { return country; }
    public String getRating() { return rating; }
}
