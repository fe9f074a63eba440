/*
 * Supplies the two pages of a full score pager: the score board fragment at position 0 and the
 * player fragment at position 1, with matching tab titles. FragmentStatePagerAdapter asks getItem
 * for a fresh fragment whenever a page is needed, and getCount limits the positions it requests to
 * 0 and 1.
 */
package com.velrovia.cricketbdlivet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnera.fragment.fullScore_player;
import com.alnera.fragment.fullScore_score;

public class FullScorePager extends FragmentStatePagerAdapter
{
    public FullScorePager(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int i)
    {
        // Positions other than 0 and 1 fall through to null, which getCount keeps the pager from
        // requesting.
        switch (i)
        {
            case 0:
                return new fullScore_score();
            case 1:
                return new fullScore_player();
        }
        return null;
    }

    @Override
    public int getCount()
    {
        // two tabs: score board and playing eleven
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Positions outside the two tabs keep the single-space title.
        CharSequence title = " ";
        switch (position)
        {
            case 0:
                title = "Score Board";
                break;
            case 1:
                title = "Playing X1";
                break;
        }
        return title;
    }
}
