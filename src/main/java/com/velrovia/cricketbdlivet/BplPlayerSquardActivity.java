/*
 * Shows the player squad of one team, which arrives through the "team" and "id" extras. onCreate
 * prepares the window and toolbar, builds the request URL from the stored "bplPlayerUrl" setting
 * plus the id, and hands it to loadUrl. loadUrl asks the application object to fetch the data. Its
 * callback passes the parsed object to dataCollection, which flattens each player into a string
 * map for showChannelData to bind to the list. loadBanner adds a banner separately, driven by the
 * flags in Constant.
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
import android.widget.TextView;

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
import com.alnera.jsonData.PlayerSqard_bpl;
import com.alnera.jsonData.myjsonObjectBplPlayerSquard;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.NetInfo;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BplPlayerSquardActivity extends AppCompatActivity {
    Context con;
    private LinearLayout add_lay;
    public MyApplication apps;
    private TextView toolbar_title;

    AdControllerPanel_test adControllerPanel_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this runs ahead of the
        // layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API 21 and later only the status bar is recolored, because setStatusBarColor exists
        // only from that level; older devices get a fullscreen window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.appColorgreen));
        }
        else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.crick_bpl_playersquard);
        // permitAll turns off StrictMode thread checks for this thread, so blocking work started
        // from the main thread is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con = this;
        add_lay = findViewById(R.id.layout_adview);
        apps = (MyApplication) getApplication();

        toolbar_title = findViewById(R.id.toolbar_title);

        adControllerPanel_test = new AdControllerPanel_test(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BplPlayerSquardActivity.this.onBackPressed();
            }
        });

        NetInfo.isOnline(con);

        // Without extras nothing is requested and the title stays unset; only the banner below
        // still loads.
        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            String value = (String) bundle.get("team");
            // For team "Dhaka" the custom title reads "Dhaka -> Player Sqard".
            toolbar_title.setText(value + " -> Player Sqard");
            // The action bar title is cleared so that only the custom toolbar_title text shows.
            getSupportActionBar().setTitle(null);

            String url_bpl_schedule = PMSharedPrefUtil.getSetting(con.getApplicationContext(), "bplPlayerUrl");
            String id = (String) bundle.get("id");
            // The id is appended straight after the stored setting with no separator, so the
            // setting must already end where the id belongs; a null setting yields the text "null"
            // followed by the id.
            String myUrl = url_bpl_schedule + id;
            loadUrl(myUrl);
        }

        loadBanner();

    }

    /**
     * AdMob wins when both flags are true, and with neither set the container keeps whatever it
     * already holds. Clearing add_lay before addView leaves at most one banner in it per call.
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
     * The callback reads the success flag through getValue and the squad object through
     * getObjdataBplPlayer.
     */
    private void loadUrl(String myUrl) {
        apps.data_load(con, myUrl, 7, new PromptRunnable() {
            @Override
            public void run() {
                boolean val = getValue();
                myjsonObjectBplPlayerSquard myjson_data = getObjdataBplPlayer();
                print.message("val" + val);
                // The list is built only when the load reported success and isRunning returns true
                // for this context; otherwise the screen stays empty and no alert is shown.
                if (val && apps.isRunning(con)) {
                    dataCollection(myjson_data);
                }

            }
        });

    }

    /**
     * A null object shows a "No data available" alert, while an empty team list binds an empty
     * adapter with no alert. The "" + prefix turns each value into a string, and a null becomes
     * the text "null".
     */
    public void dataCollection(myjsonObjectBplPlayerSquard myjson_data) {
        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
        if (myjson_data != null) {

            List<PlayerSqard_bpl> myobj_list = myjson_data.getTeamsList();
            for (PlayerSqard_bpl use : myobj_list) {
                HashMap<String, String> maplist = new HashMap<String, String>();
                maplist.put("ID", "" + use.getid());
                maplist.put("playername", "" + use.getf_name());
                mylist.add(maplist);
            }

            showChannelData(mylist);


        } else {
            AlertMessage.showMessage(con, con.getString(R.string.app_name), "No data available ....");
        }

    }

    private void showChannelData(ArrayList<HashMap<String, String>> mylist) {

        ListView listview = findViewById(R.id.bplPlayerList);
        imageAdapter adapter_channel = new imageAdapter(con, mylist, 13);
        listview.setAdapter(adapter_channel);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Row taps are accepted but do nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });
    }
}
