/*
 * Fragment form of the ranking screen, without ads. It has the same four-page pager (batsmen,
 * bowlers, all-rounders, teams), the same T20/ODI/TEST selector and the same two-step load.
 * onCreateView inflates the layout. onActivityCreated finds the pager, tabs and grid through the
 * host activity, sets up the adapter and starts loadUrl with "playerrankurl". loadUrl stores
 * player rankings in obj1_, then team rankings in obj2_, and once both exist it builds the
 * selector and shows T20. Each selector tap then calls dataLoad for that format.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnera.adapter.imageAdapter;
import com.alnera.fragment.ranking_allrounder;
import com.alnera.fragment.ranking_batsmen;
import com.alnera.fragment.ranking_bowler;
import com.alnera.fragment.ranking_team;
import com.alnera.jsonData.myjsonObjectPlayerRanking;
import com.alnera.jsonData.myjsonObjectTeamRanking;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;

import java.util.ArrayList;

public class RankingFragment extends Fragment {
    ViewPager pager;
    TabLayout tabLayout;

    Context con;
    String decoded = "";
    public myjsonObjectPlayerRanking obj1_;
    public myjsonObjectTeamRanking obj2_;
    MyApplication apps;
    private Dialog dialog;
    private LinearLayout add_lay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.crick_ranking, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = new Dialog(getActivity());
        con = getActivity();
        apps = (MyApplication) getActivity().getApplication();
        // Views are looked up in the host activity's window, not in this fragment's returned view.
        add_lay = getActivity().findViewById(R.id.layout_adview);

        pager = getActivity().findViewById(R.id.view_pager);
        // A limit of 4 keeps all four pages alive, so their data survives swiping.
        pager.setOffscreenPageLimit(4);
        tabLayout = getActivity().findViewById(R.id.tab_layout);
        // Tab fragments live in the child fragment manager, where the adapter that dataLoad reads
        // them through adds them.
        RankingPager adapter1 = new RankingPager(getChildFragmentManager());
        pager.setAdapter(adapter1);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        tabLayout.setTabsFromPagerAdapter(adapter1);

        // Only the player ranking request starts here. The team request follows from its callback.
        loadUrl(PMSharedPrefUtil.getSetting(con.getApplicationContext(), "playerrankurl"),3);

    }

    // Player rankings (type 3) load first, then team rankings (type 4)
    public void loadUrl(String url, final int type) {
        apps.data_load(con, url, type, new PromptRunnable() {

            @Override
            public void run() {
                // A fragment that has left its screen drops the data and loads no more.
                if (!isAdded())
                    return;
                boolean val = getValue();
                print.message("val" + val);
                // Example: type 3 succeeds, so obj1_ is set and type 4 is requested. Type 4
                // succeeds, so obj2_ is set, and with both non-null the selector is built and T20
                // is shown. A failed step ends the chain with nothing shown.
                if (val && type == 3) {
                    obj1_ = getObjdataPlayer();
                    loadUrl(PMSharedPrefUtil.getSetting(con.getApplicationContext(), "teamrankurl"), 4);
                } else if (val && type == 4) {
                    obj2_ = getObjdataTeam();
                    if (obj1_ != null && obj2_ != null) {
                        btnDataCreate(obj1_, obj2_);
                        dataLoad(0, obj1_, obj2_);
                    }
                }

            }
        });


    }

    public void btnDataCreate(myjsonObjectPlayerRanking obj1, myjsonObjectTeamRanking obj2) {

        ArrayList<String> items = new ArrayList<String>();
        // Positions 0, 1 and 2 here are the ones dataLoad maps to T20, ODI and TEST, so reordering
        // the labels changes what each button shows.
        items.add("T20");
        items.add("ODI");
        items.add("TEST");

        showBtn(items, obj1, obj2);
    }

    public void showBtn(final ArrayList<String> items, final myjsonObjectPlayerRanking robj1, final myjsonObjectTeamRanking robj2) {
        final GridView grid = getActivity().findViewById(R.id.ranking_series_grid);
        final imageAdapter imgadp = new imageAdapter(con, items, 5, 1);
        grid.setAdapter(imgadp);
        // Index 0 is marked to match the T20 data that loadUrl shows right after.
        imgadp.setSelectedIndex(0);
        grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                imgadp.setSelectedIndex(position);
                // Reads the fields obj1_ and obj2_, which hold the loaded data by the time the
                // grid exists. Unlike the activity, no interstitial is offered here.
                dataLoad(position, obj1_, obj2_);
            }
        });
    }




    /**
     * Takes the pager's four pages, batsmen, bowler, all-rounder, team, from its adapter, which
     * adds any page that the pager has not added yet. Positions outside 0 to 2 change nothing.
     */
    public void dataLoad(int position, myjsonObjectPlayerRanking obj1, myjsonObjectTeamRanking obj2) {
        // Each cast expects RankingPager to hand back these classes at positions 0 to 3, in this
        // order.
        ranking_batsmen runFrag = (ranking_batsmen)
                pager.getAdapter().instantiateItem(pager, 0);

        ranking_bowler wktFrag = (ranking_bowler)
                pager.getAdapter().instantiateItem(pager, 1);
        ranking_allrounder aFrag = (ranking_allrounder)
                pager.getAdapter().instantiateItem(pager, 2);
        ranking_team tFrag = (ranking_team)
                pager.getAdapter().instantiateItem(pager, 3);
        // Ends the update that the instantiateItem calls began, as PagerAdapter requires.
        pager.getAdapter().finishUpdate(pager);


        if(!apps.isRunning(con))
            return;
        // The lists come from the fields, not the parameters. Example: position 2 sends the TEST
        // batting, bowling and all-rounder lists and the TEST team list.
        if (position == 0) {
            runFrag.setData(obj1_.getT20().getBatting());
            wktFrag.setData(obj1_.getT20().getBowling());
            aFrag.setData(obj1_.getT20().getAllrounder());
            tFrag.setData(obj2_.getT20());
        } else if (position == 1) {
            runFrag.setData(obj1_.getODI().getBatting());
            wktFrag.setData(obj1_.getODI().getBowling());
            aFrag.setData(obj1_.getODI().getAllrounder());
            tFrag.setData(obj2_.getODI());
        } else if (position == 2) {
            runFrag.setData(obj1_.getTEST().getBatting());
            wktFrag.setData(obj1_.getTEST().getBowling());
            aFrag.setData(obj1_.getTEST().getAllrounder());
            tFrag.setData(obj2_.getTEST());
        }
    }




}
