/*
 * Base pager page that shows string-map rows in a ListView built in code. It uses imageAdapter
 * with the row type that the subclass fixes. Rows may arrive before or after onCreateView. setData
 * stores them, and show installs an adapter only once the ListView exists, so either order ends
 * with the latest rows on screen. Taps reach onRowClick, which subclasses override.
 */
package com.alnera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alnera.adapter.imageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A pager page that lists its rows through imageAdapter with one row type. Rows given before the
 * view exists are shown once it does.
 */
public abstract class rowsFragment extends Fragment {
    private final int rowType;
    /**
     * Protected so that subclasses can read the row a tap lands on. setData replaces the whole
     * list reference.
     */
    protected ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private ListView list;

    protected rowsFragment(int rowType) {
        this.rowType = rowType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getContext());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(position);
            }
        });
        // Shows rows that setData stored before the view existed.
        show();
        return list;
    }

    public void setData(ArrayList<HashMap<String, String>> rows) {
        this.rows = rows;
        show();
    }

    private void show() {
        if (list != null) {
            // A new adapter is built on each call, so the ListView always reads the current rows
            // reference.
            list.setAdapter(new imageAdapter(getContext(), rows, rowType));
        }
    }

    protected void onRowClick(int position) {
    }

    /**
     * A row of the columns type (6); a null column shows blank.
     */
    protected static HashMap<String, String> columns(String... texts) {
        HashMap<String, String> row = new HashMap<>();
        for (int i = 0; i < texts.length; i++) {
            // columns("A", "B") gives col1=A and col2=B; the type 6 layout reads only col1 to
            // col4.
            row.put("col" + (i + 1), texts[i]);
        }
        return row;
    }
}
