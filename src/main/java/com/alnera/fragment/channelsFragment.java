/*
 * Base page for live-TV categories: lists channels with row type 7. A tap passes the row's
 * "formate" value, its position and the whole row list to MyApplication.videoClasscall.
 */
package com.alnera.fragment;

import com.velrovia.cricketbdlivet.MyApplication;

/**
 * A live-TV category page: its channels, and a tap plays one with the player its "formate" names.
 */
public abstract class channelsFragment extends rowsFragment {
    protected channelsFragment() {
        super(7);
    }

    @Override
    protected void onRowClick(int position) {
        MyApplication.getInstance().videoClasscall(rows.get(position).get("formate"), position, getContext(), rows);
    }
}
