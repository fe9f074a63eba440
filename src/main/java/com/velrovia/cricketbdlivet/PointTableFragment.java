/*
 * Lists the series that have points tables, loaded from the URL stored in the "pointTableUrl"
 * shared setting. onActivityCreated looks up views and the application, then loadUrl hands that
 * URL to data_load. On success, dataCollection turns each pointTableSource into a map of seriesId,
 * seriesName and url, and showChannelData binds the maps to a ListView. Tapping a row opens
 * PointTableDetails with the row's url under "url_", the key that activity reads.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnera.adapter.imageAdapter;
import com.alnera.jsonData.myjsonObject;
import com.alnera.jsonData.pointTableSource;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class PointTableFragment extends Fragment {
    private LinearLayout add_lay;
    public MyApplication apps;
    Context con;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.crick_pointtable_source, container, false);
    }

    private Dialog dialog;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are found through getActivity().findViewById, so pointTableList and layout_adview
        // are searched across the whole host window, which holds this fragment's view by this
        // point.
        super.onActivityCreated(savedInstanceState);
        dialog = new Dialog(getActivity());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con = getActivity();
        add_lay=getActivity().findViewById(R.id.layout_adview);
        apps=(MyApplication)getActivity().getApplication();
        loadUrl(PMSharedPrefUtil.getSetting(con.getApplicationContext(), "pointTableUrl"));

    }


    private void loadUrl(String data_url)
    {
        // The list is built only on a successful load while the fragment is added and
        // apps.isRunning(con) still returns true.
        apps.data_load(con,data_url,1,new PromptRunnable() {
            @Override public void run()
            {
                boolean val=getValue();
                myjsonObject objdata=getObjdata();
                print.message("val"+val);
                if(val)
                    if(isAdded() && apps.isRunning(con))
                        dataCollection(objdata);
            }
        });
    }


    /**
     * Flattens rows the same way as PhotoGalleryActivity: "" + value turns numbers into text and
     * null into "null". A null object shows the alert, and an empty one gives an empty list.
     */
    public void dataCollection(myjsonObject datalist){
        ArrayList<HashMap<String, String>> ChanneldataList = new ArrayList<HashMap<String, String>>();
        if(datalist!=null) {
            for (pointTableSource m : datalist.getpointsTable()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("seriesId", ""+m.getseriesId());
                map.put("seriesName", ""+m.getseriesName());
                map.put("url", ""+m.geturl());
                ChanneldataList.add(map);
            }
            showChannelData(ChanneldataList);
        }
        else{
            AlertMessage.showMessage(con, con.getString(R.string.app_name), "No data available ....");

        }

    }

    private void showChannelData(final ArrayList<HashMap<String, String>> ChanneldataList) {
        ListView list = getActivity().findViewById(R.id.pointTableList);
        list.setAdapter(new imageAdapter(con, ChanneldataList,11));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // An explicit intent, so no action has to be resolved. pos indexes the same list
                // the adapter shows.
                Intent i = new Intent(getActivity(), PointTableDetails.class);
                i.putExtra("url_", ChanneldataList.get(pos).get("url"));

                startActivity(i);


            }

        });
    }

}
