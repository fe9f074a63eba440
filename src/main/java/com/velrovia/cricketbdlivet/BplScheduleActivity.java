/*
 * Shows the tournament match schedule as a list and scrolls to the first live match. onCreate
 * prepares the window and toolbar, takes the title from the "Schedule" extra when present, and
 * always requests the URL stored under "bplScheduleUrl". loadUrl's callback parses the response
 * text into bplSchedule objects, and dataCollection turns them into string maps. showChannelData
 * binds those maps to the list, then getLiveData marks the rows whose "live" value is true. The
 * adapter and list view are kept in fields because getLiveData needs both after showChannelData
 * creates them.
 */
package com.velrovia.cricketbdlivet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.Constant;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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

public class BplScheduleActivity extends AppCompatActivity {
    Context con;
    private LinearLayout add_lay;
    public MyApplication apps;
    imageAdapter _adapter_channel;
    ListView allChannel_listview;

    AdControllerPanel_test adControllerPanel_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.appColorgreen));
        }
        else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keep-screen-on is applied after either branch, so it holds on every API level.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.crick_bplschedule);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con = this;
        add_lay = findViewById(R.id.layout_adview);
        apps = (MyApplication) getApplication();

        adControllerPanel_test = new AdControllerPanel_test(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BplScheduleActivity.this.onBackPressed();
            }
        });

        // Extras only supply the title; the schedule loads whether or not they are present.
        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            String value = (String) bundle.get("Schedule");
            getSupportActionBar().setTitle(value);
        }
        String myUrl = PMSharedPrefUtil.getSetting(con.getApplicationContext(), "bplScheduleUrl");
        loadUrl(myUrl);

        loadBanner();
    }

    /**
     * Uses the same provider order as the other banner screens: AdMob first, then Facebook, and
     * otherwise the container is left alone. Old views are removed so only one banner remains.
     */
    public void loadBanner() {

        if (Constant.admob_enabled) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Constant.banner_id);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            add_lay.removeAllViews();
            add_lay.addView(mAdView);
        }else if (Constant.facebook_enabled){
            com.facebook.ads.AdView adView;
            Log.i("Data", "in FB");
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            //Banner
            adView = new com.facebook.ads.AdView(con, Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            add_lay.removeAllViews();
            add_lay.addView(adView);
            adView.loadAd();
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The callback gets the success flag from getValue and the response text from getStr_data, and
     * parses that text here on success.
     */
    private void loadUrl(String myUrl) {
        apps.data_load(con, myUrl, 5, new PromptRunnable() {
            @Override
            public void run() {
                boolean val = getValue();
                String myjson_data = getStr_data();
                print.message("val" + val);

                // Skipped when the load failed or isRunning returns false, in which case neither a
                // list nor an alert is shown.
                if (val && apps.isRunning(con)) {

                    List<bplSchedule> bplScheduleArr = new ArrayList<bplSchedule>();
                    try {
                        JSONObject jObject = new JSONObject(myjson_data);
                        // The array is taken from whichever key names() lists first, so the
                        // response is expected to have a single top-level key. getString returns
                        // the array's JSON text, which is parsed again; {"matches":[{...},{...}]}
                        // yields two entries.
                        JSONArray matchDetailArr = new JSONArray(jObject.getString(String.valueOf(jObject.names().get(0))));

                        int size = matchDetailArr.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject anews = matchDetailArr.getJSONObject(i);

                            bplSchedule bplSchedule = new bplSchedule();
                            // Every field is read with getString, which throws when a key is
                            // missing; the catch below then ends the loop and keeps only the
                            // matches parsed before the bad one.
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
                    // Also reached after a parse error, so a partial or empty list is still shown.
                    dataCollection(bplScheduleArr);
                }

            }
        });

    }

    /**
     * The null branch shows a "No data available" alert, and an empty list binds an empty adapter.
     * matchDesc is stored under "matchNum", and the "" + prefix turns a null field into the text
     * "null".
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
                // Ground and city are joined by a comma, so "Stadium" and "City" give
                // "Stadium,City"; a null part appears as "null".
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

        allChannel_listview = findViewById(R.id.scheduleList);
        _adapter_channel = new imageAdapter(con, mylist, 14);
        allChannel_listview.setAdapter(_adapter_channel);
        // Multiple choice mode lets more than one row be marked, which fits getLiveData marking
        // every live match.
        allChannel_listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Called after both fields are assigned, since getLiveData uses allChannel_listview and
        // _adapter_channel.
        getLiveData(mylist);

        allChannel_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });
    }

    // Marks live matches in the adapter and scrolls to the first one
    private void getLiveData(ArrayList<HashMap<String, String>> mylist) {
        // Collects the positions whose "live" value equals "true" in any letter case. For values
        // "false", "TRUE", "true" the list is [1, 2] and the scroll goes to 1. dataCollection puts
        // a "live" key in every map, so the lookup below always finds a string.
        final ArrayList<Integer> arrayList = new ArrayList<Integer>();

        for (int i=0; i<mylist.size(); i++ ){
            if(mylist.get(i).get("live").equalsIgnoreCase("true")){
                arrayList.add(i);
            }
        }
         if(arrayList.size() > 0) {
             // post queues the scroll to run later on the UI thread instead of during this call.
             allChannel_listview.post(new Runnable() {
                 @Override
                 public void run() {
                     allChannel_listview.smoothScrollToPosition(arrayList.get(0));
                 }
             });
             allChannel_listview.setSelected(true);
             // With no live match this block is skipped, so the adapter gets no marked rows.
             _adapter_channel.setSelectedArrayIndex(arrayList);
         }
    }
}
