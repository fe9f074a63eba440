/*
 * Feeds a pager four fixed pages; getItem builds a fresh fragment on each call, and the TITLES
 * array sets both the page count and each title.
 */
package com.velrovia.cricketbdlivet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnera.fragment.ranking_allrounder;
import com.alnera.fragment.ranking_batsmen;
import com.alnera.fragment.ranking_bowler;
import com.alnera.fragment.ranking_team;

/**
 * Four pages in the order that dataLoad casts them: batsmen, bowlers, all-rounders, teams.
 */
public class RankingPager extends FragmentStatePagerAdapter
{
    private static final String[] TITLES = {"Batsmen", "Bowlers", "All-Rounders", "Teams"};

    public RankingPager(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int i)
    {
        switch (i)
        {
            case 0:
                return new ranking_batsmen();
            case 1:
                return new ranking_bowler();
            case 2:
                return new ranking_allrounder();
        }
        // Position 3, and any other index, falls back to the team page.
        return new ranking_team();
    }

    @Override
    public int getCount()
    {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Indexes the array directly, so only positions 0 to 3 are valid.
        return TITLES[position];
    }
}
