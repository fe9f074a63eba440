/*
 * A fragment form of the schedule screen that uses the same layout but sets up no toolbar or
 * banner. Loading starts in onActivityCreated, when the context and the inflated view are both
 * available. The callback adds an isAdded check before parsing. It then follows the same parse,
 * flatten, bind and live-marking path as the schedule activity. The list is found through
 * getView(), so the bind step depends on the fragment still having its view.
 */
package com.velrovia.cricketbdlivet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alnera.adapter.imageAdapter;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.jsonData.bplSchedule;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BplScheduleFragment extends Fragment {

    Context con;
    private LinearLayout add_lay;
    public MyApplication apps;
    imageAdapter _adapter_channel;
    ListView allChannel_listview;

    AdControllerPanel_test adControllerPanel_test;
    HomeActivity homeActivity;


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.crick_bplschedule, container, false);

    }

    /**
     * Runs after onCreateView, so the layout exists by the time the load callback binds the list.
     */
    public void onActivityCreated(final Bundle savedInstanceState){

        super.onActivityCreated(savedInstanceState);

        // con is the hosting activity's context and is passed to data_load, isRunning and the
        // adapter.
        con = getContext();
        apps = ((MyApplication) getActivity().getApplication());

        // Uses the same stored URL as the schedule activity, unchanged.
        String myUrl = PMSharedPrefUtil.getSetting(con.getApplicationContext(), "bplScheduleUrl");
        loadUrl(myUrl);


    }

    private void loadUrl(String myUrl) {
        // The callback reads success from getValue and the response text from getStr_data.
        apps.data_load(con, myUrl, 5, new PromptRunnable() {
            @Override
            public void run() {
                boolean val = getValue();
                String myjson_data = getStr_data();
                print.message("val" + val);

                // Parsing and list building run only when the load succeeded, the fragment is still
                // added and isRunning returns true for this context.
                if (val && isAdded() && apps.isRunning(con)) {

                    List<bplSchedule> bplScheduleArr = new ArrayList<bplSchedule>();
                    try {
                        JSONObject jObject = new JSONObject(myjson_data);
                        // The array sits under the first key listed by names(), and its JSON text
                        // is parsed again as an array; {"matches":[{...},{...}]} gives two
                        // matches.
                        JSONArray matchDetailArr = new JSONArray(jObject.getString(String.valueOf(jObject.names().get(0))));

                        int size = matchDetailArr.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject anews = matchDetailArr.getJSONObject(i);

                            bplSchedule bplSchedule = new bplSchedule();
                            // A missing key makes getString throw, and the catch ends the loop
                            // with the matches read so far.
                            bplSchedule.setteam1Name(anews.getString("team1Name"));
                            bplSchedule.setteam2Name(anews.getString("team2Name"));
                            bplSchedule.setteam1Id(anews.getString("team1Id"));
                            bplSchedule.setteam2Id(anews.getString("team2Id"));
                            bplSchedule.setstartDate(anews.getString("startDate"));
                            bplSchedule.setmatchDesc(anews.getString("matchDesc"));
                            bplSchedule.setground(anews.getString("ground"));
                            bplSchedule.setcity(anews.getString("city"));
                            bplSchedule.setstatus(anews.getString("status"));
                            bplSchedule.setlive(anews.getString("live"));
                            bplScheduleArr.add(bplSchedule);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Also reached after a parse error, so a partial or empty list is shown.
                    dataCollection(bplScheduleArr);
                }

            }
        });

    }

    /**
     * Null shows an alert, and an empty list binds an empty adapter. As in the activity, matchDesc
     * goes under "matchNum" and nulls become the text "null".
     */
    public void dataCollection(List<bplSchedule> bplScheduleArr) {
        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
        if (bplScheduleArr != null) {

            for (bplSchedule use : bplScheduleArr) {
                HashMap<String, String> maplist = new HashMap<String, String>();
                 maplist.put("team1Name", "" + use.getteam1Name());
                 maplist.put("team2Name", "" + use.getteam2Name());
                 maplist.put("team1Id", "" + use.getteam1Id());
                 maplist.put("team2Id", "" + use.getteam2Id());
                 maplist.put("startDate", "" + use.getstartDate());
                 maplist.put("matchNum", "" + use.getmatchDesc());
                // Ground and city are comma-joined: "Stadium" and "City" give "Stadium,City".
                maplist.put("ground", use.getground()+","+ use.getcity());
                maplist.put("status", "" + use.getstatus());
                 maplist.put("live", "" + use.getlive());
                mylist.add(maplist);
            }

            showChannelData(mylist);


        } else {
            AlertMessage.showMessage(con, con.getString(R.string.app_name), "No data available ....");
        }

    }

    private void showChannelData(ArrayList<HashMap<String, String>> mylist) {

        // getView() returns the view built in onCreateView and is null once that view has been
        // destroyed.
        allChannel_listview = getView().findViewById(R.id.scheduleList);
        _adapter_channel = new imageAdapter(con, mylist, 14);
        allChannel_listview.setAdapter(_adapter_channel);
        // Multiple choice mode allows every live match to be marked at once.
        allChannel_listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getLiveData(mylist);

        allChannel_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });
    }

    // Marks live matches in the adapter and scrolls to the first one
    private void getLiveData(ArrayList<HashMap<String, String>> mylist) {
        // Collects the positions whose "live" value equals "true" in any case. Values "true",
        // "false", "True" give [0, 2], and the list scrolls to 0.
        final ArrayList<Integer> arrayList = new ArrayList<Integer>();

        for (int i=0; i<mylist.size(); i++ ){
            if(mylist.get(i).get("live").equalsIgnoreCase("true")){
                arrayList.add(i);
            }
        }
         if(arrayList.size() > 0) {
             // post defers the scroll to a later turn of the UI thread rather than running it
             // during this call.
             allChannel_listview.post(new Runnable() {
                 @Override
                 public void run() {
                     allChannel_listview.smoothScrollToPosition(arrayList.get(0));
                 }
             });
             allChannel_listview.setSelected(true);
             // Skipped when nothing is live, which leaves the adapter with no marked rows.
             _adapter_channel.setSelectedArrayIndex(arrayList);
         }
    }
}
