package com.velrovia.cricketbdlivet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnera.fragment.live_sports;

public class LiveTvPager extends FragmentStatePagerAdapter
{
    public LiveTvPager(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int i)
    {
        return new live_sports();
    }

    @Override
    public int getCount()
    {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return "Live TV";
    }
}
