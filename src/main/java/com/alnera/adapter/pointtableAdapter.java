/*
 * Base RecyclerView adapter that stores PointTable rows. Subclasses create and bind the view
 * holders.
 */
package com.alnera.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alnera.jsonData.PointTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the point-table rows that a subclass binds; each row keeps its position as a stable id.
 */
public abstract class pointtableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final ArrayList<PointTable> items = new ArrayList<>();

    public pointtableAdapter() {
        // RecyclerView rejects this call once an observer is registered, so it belongs in the
        // constructor.
        setHasStableIds(true);
    }

    public void add(List<PointTable> rows) {
        // Rows are appended, never replaced, so adding the same list twice shows each row twice.
        items.addAll(rows);
        notifyDataSetChanged();
    }

    public PointTable getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
