/*
 * A fragment form of the live TV screen that shows only the sports page. Its address is a static
 * value, set with setUrl before the host activity is created. Views are looked up in
 * onActivityCreated, after onCreateView has inflated the shared live TV layout. The loader fills
 * the sports page with channels filtered by the "sports" key. A floating refresh button repeats
 * the load with the current static address.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.fragment.live_sports;
import com.alnera.jsonData.liveTvData;
import com.alnera.jsonData.myjsonObject;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveTvFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager pager;
    MyApplication apps;
    Context con;
    String decoded = "";
    private TextView toolbar_title;
    private Dialog dialog;
    /**
     * Static, so every instance shares one address. It stays null until setUrl is called, and
     * loads use whatever value it holds at that moment.
     */
    static  String url;
    public AdControllerPanel_test adControllerPanel_test;
    private LinearLayout add_lay;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public LiveTvFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crick_livetv, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);



        // getActivity() and getView() are both available here, since the view was inflated in
        // onCreateView.
        dialog=new Dialog(getActivity());
        con = getActivity();
        apps = (MyApplication) getActivity().getApplication();
        adControllerPanel_test=new AdControllerPanel_test(getActivity());
        pager = getView().findViewById(R.id.view_pager);
        toolbar_title = getView().findViewById(R.id.toolbar_title);
        pager.setOffscreenPageLimit(4);
        tabLayout = getView().findViewById(R.id.tab_layout);
        // The one-argument constructor gives a single "Live TV" page, so only position 0 exists.
        final LiveTvPager pager_adapter = new LiveTvPager(getChildFragmentManager());
        pager.setAdapter(pager_adapter);
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabsFromPagerAdapter(pager_adapter);
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        add_lay=getView().findViewById(R.id.layout_adview);
// Loads at once with whatever address setUrl last stored.
loadUrl(url);
        FloatingActionButton refresh=getView().findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the static field at click time, so a setUrl made after creation is used on
                // refresh.
                loadUrl(url);
            }
        });
    }


    public static void setUrl(String url) {
        LiveTvFragment.url = url;
    }

    public void loadUrl(String url) {

        // The callback checks isAdded first, so a fragment removed from its activity ignores late
        // results.
        apps.data_load(con, url, 1, new PromptRunnable() {
            public void run() {
                // A fragment that has left its screen drops the data.
                if (!isAdded())
                    return;
                boolean val = getValue();
                myjsonObject object = getObjdata();
                print.message("val" + val);

                if (val && object.getchannelsList().size() > 0) {
                    dataCollection(object);
                } else {
                    apps.showToast(con, "Sorry No Data Available Now");
                }

            }
        });

    }

    /**
     * Builds the same eight-key string maps as LiveTvActivity, where a null field becomes "null".
     * Only the "sports" subset is used, because this pager has one page.
     */
    public void dataCollection(myjsonObject object) {

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        if (object != null) {
            for (liveTvData obj : object.getchannelsList()) {
                HashMap<String, String> tmp = new HashMap<>();
                tmp.put("id", "" + obj.getid());
                tmp.put("category", "" + obj.getcategory());
                tmp.put("formate", "" + obj.getformate());
                tmp.put("state", "" + obj.getstate());
                tmp.put("channel_name", "" + obj.getchannel_name());
                tmp.put("channel_link", "" + obj.getchannel_link());
                tmp.put("channel_subTitle", "" + obj.getchannel_subTitle());
                tmp.put("image", "" + obj.getimage());
                data.add(tmp);
            }
            ((live_sports)pager.getAdapter().instantiateItem(pager, 0)).setData(apps.filter("sports",data));
            // Commits the transaction that instantiateItem may have opened for position 0.
            pager.getAdapter().finishUpdate(pager);

        } else {
            AlertMessage.showMessage(con, getString(R.string.app_name), "No data available ....");
        }

    }



}
