/*
 * Base for ranking pages. Maps each entry to a four-column row of rank, name, country and rating,
 * and shows the rows through rowsFragment. A null country shows as a blank column.
 */
package com.alnera.fragment;

import com.alnera.jsonData.rankingData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A ranking page: rank, name, country (players only) and rating of each entry.
 */
public abstract class rankingList extends rowsFragment {
    protected rankingList() {
        super(6);
    }

    public void setData(List<rankingData> entries) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (rankingData entry : entries) {
            list.add(columns(entry.getRank(), entry.getName(), entry.getCountry(), entry.getRating()));
        }
        setData(list);
    }
}
