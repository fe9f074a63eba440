/*
 * Binds point table rows, one team's record per row, into a RecyclerView and supplies sticky
 * section headers for them. Row data comes from getItem of the pointtableAdapter base class. Each
 * row shows team name, played, won, lost, draw, no result, points and run rate as text. The sticky
 * header library groups rows by the header id their items return, and each group's header text is
 * the item's header label.
 */
package com.alnera.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrovia.cricketbdlivet.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.security.SecureRandom;

public class pointtableRecyclAdapter extends pointtableAdapter<pointtableRecyclAdapter.RowViewHolder> implements StickyRecyclerHeadersAdapter<pointtableRecyclAdapter.HeaderViewHolder> {


    public pointtableRecyclAdapter() {
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches each holder's
        // view itself.
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crick_pointtable_view_item_recyclview, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // Prefixing an empty string turns numbers into text, and a null field shows as the word
        // "null".
        holder.tmName.setText(""+getItem(position).getTeamName());
        holder.played.setText(""+getItem(position).getPlayed());
        holder.win.setText(""+getItem(position).getWon());
        holder.lose.setText(""+getItem(position).getLost());
        holder.draw.setText(""+getItem(position).getDraw());
        holder.NR.setText(""+getItem(position).getNoresults());
        holder.pts.setText(""+getItem(position).getPointsscored());
        holder.runrate.setText(""+getItem(position).getRunrate());

    }

    @Override
    public long getHeaderId(int position) {
        // Rows returning equal ids share one header, so items of one group must carry the same id.
        return getItem(position).getHeaderId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crick_pointtable_view_header_recyclview, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header text comes from the item at this position, so all items in a group should
        // carry the same label.
        holder.header.setText(""+getItem(position).getHeaderLabel());
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout must contain a view with id header, or later binding fails on a
            // null view.
            header = itemView.findViewById(R.id.header);
        }
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {

        public TextView tmName;
        public TextView played;
        public TextView win;
        public TextView lose;
        public TextView draw;
        public TextView NR;
        public TextView pts;
        public TextView runrate;


        public RowViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created, so binding does not search the
            // layout again.
            tmName = itemView.findViewById(R.id.tmName);
            played = itemView.findViewById(R.id.played);
            win = itemView.findViewById(R.id.win);
            lose = itemView.findViewById(R.id.lose);
            draw = itemView.findViewById(R.id.draw);
            NR = itemView.findViewById(R.id.NR);
            pts = itemView.findViewById(R.id.pts);
            runrate = itemView.findViewById(R.id.runrate);
        }
    }
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(150, new float[]{
                (float) rgen.nextInt(359), 1, 1
        });
    }
}
