/*
 * Pager adapter that builds a new category fragment for each requested position. The page count is
 * fixed when the adapter is constructed. Titles follow the same order as the fragments, or a
 * single "Live TV" title in one-page mode.
 */
package com.velrovia.cricketbdlivet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnera.fragment.live_highlights;
import com.alnera.fragment.live_movies;
import com.alnera.fragment.live_sports;
import com.alnera.fragment.live_tvcannels;

/**
 * One "Live TV" page (sports), or with four pages the categories sports, highlights, TV channels
 * and movies, in the order that LiveTvActivity casts them.
 */
public class LiveTvPager extends FragmentStatePagerAdapter
{
    private final int count;

    /**
     * Defaults to a single page, which shows the sports fragment.
     */
    public LiveTvPager(FragmentManager fm)
    {
        this(fm, 1);
    }

    public LiveTvPager(FragmentManager fm, int count)
    {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int i)
    {
        // Positions 1 to 3 map to their own fragments; 0 and any other value fall through to
        // live_sports.
        switch (i)
        {
            case 1:
                return new live_highlights();
            case 2:
                return new live_tvcannels();
            case 3:
                return new live_movies();
        }
        return new live_sports();
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // With one page the title is "Live TV"; otherwise the position indexes the four titles,
        // which follow getItem's order.
        return count == 1 ? "Live TV" : new String[]{"Sports", "Highlights", "TV Channels", "Movies"}[position];
    }
}
