/*
 * Shows a points table grouped under sticky headers for the URL given in the "url_" extra, with a
 * banner ad beneath it. onCreate sets up the window and toolbar and passes the URL to loadUrl,
 * which hands it to the application's data_load with a callback. On success, and while
 * apps.isRunning(con) returns true, the raw response text goes through getPointTableList. That
 * method flattens every group's rows into one list of PointTable objects, each tagged with a
 * header number and label. dataCollection then binds the list to a RecyclerView with dividers and
 * sticky headers.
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Constant;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alnera.adapter.RecyclerItemClickListener;
import com.alnera.adapter.SimpleDividerItemDecoration;
import com.alnera.adapter.pointtableRecyclAdapter;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.jsonData.PointTable;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointTableDetails extends AppCompatActivity {
    Context con;
    private LinearLayout add_lay;
    public MyApplication apps;
    AdControllerPanel_test adControllerPanel_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window setup matches PhotoGalleryActivity and, as there, has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.appColorgreen));
        } else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.crick_pointtable_details);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con = this;
        add_lay=findViewById(R.id.layout_adview);
        apps=(MyApplication)getApplication();

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Point Table Details");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        adControllerPanel_test =new AdControllerPanel_test(this);

        // Without extras nothing loads. The "url_" key is the one PointTableFragment puts on its
        // intent.
        Bundle extras = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            String url = (String)extras.get("url_");
            print.message("url"+url);
            loadUrl(url);
        }
        loadBanner();


    }
    public void loadBanner() {


         if (Constant.admob_enabled) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.banner_id);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            add_lay.removeAllViews();
            add_lay.addView(adView);
        } else if(Constant.facebook_enabled) {
            Log.i("Data","in FB");
            AdSettings.addTestDevice("12be2b58-e9ea-47fa-bc79-f5fca50c5368");
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
     * The callback reads the raw response text through getStr_data rather than a parsed object,
     * and getPointTableList parses it by walking the group keys one by one.
     */
    private void loadUrl(String data_url)
    {
        apps.data_load(con,data_url,5,new PromptRunnable() {
            @Override public void run()
            {
                boolean val=getValue();
                String str_data = getStr_data();
                print.message("val"+val);
                if(val)
                    if(apps.isRunning(con))
                        dataCollection(getPointTableList(str_data));
            }
        });
    }

    /**
     * Expects {"group": {"<label>": [row, ...], ...}}, where each key becomes a header and each
     * row becomes a PointTable. Any failure stops parsing, but the rows already added are still
     * returned. So a bad field in one row drops that row and every later one while keeping the
     * earlier ones.
     */
    public List<PointTable> getPointTableList(String JSONResponse) {
        List<PointTable> pointTableList = new ArrayList<PointTable>();
        try {

            JSONObject JResponse = new JSONObject(JSONResponse);

            // Each key of "group" is a header; its array holds that group's rows
            JSONObject JGroup =  JResponse.getJSONObject("group");
            if (JGroup != null) {
                Iterator<String> keys = JGroup.keys();
                // Header numbers start at 1 and follow the order keys() yields them. For example,
                // with key "A" holding 2 rows followed by "B" holding 3, the list has 5 entries
                // with header ids 1,1,2,2,2.
                int counts = 0;
                while (keys.hasNext()) {
                    String currentDynamicKey = keys.next();
                    counts = counts + 1;
                    // getJSONArray throws if a key's value is not an array, which ends parsing at
                    // that group.
                    JSONArray jsonArrayList=JGroup.getJSONArray(currentDynamicKey);
                    int len = jsonArrayList.length();
                    for (int i=0;i<len;i++){

                        JSONObject jsnobject = jsonArrayList.getJSONObject(i);

                        PointTable ptable = new PointTable();

                        // getInt and getString convert between numbers and numeric strings, so "3"
                        // reads as 3 and a numeric runrate such as 1.25 comes back as text.
                        ptable.setTeamId(jsnobject.getInt("teamId"));
                        ptable.setTeamName(jsnobject.getString("teamName"));
                        ptable.setPlayed(jsnobject.getInt("played"));
                        ptable.setWon(jsnobject.getInt("won"));
                        ptable.setLost(jsnobject.getInt("lost"));
                        ptable.setNoresults(jsnobject.getInt("noresults"));
                        ptable.setTie(jsnobject.getInt("tie"));
                        ptable.setPointsscored(jsnobject.getString("pointsscored"));
                        ptable.setRunrate(jsnobject.getString("runrate"));
                        ptable.setDraw(jsnobject.getInt("draw"));
                        ptable.setQuotient(jsnobject.getString("quotient"));
                        ptable.setForValue(jsnobject.getString("forValue"));
                        ptable.setAgainstValue(jsnobject.getString("againstValue"));
                        // headerId and headerLabel are the same for every row under one key, and
                        // these two fields are all that tie a row to its group.
                        ptable.setHeaderId(counts);
                        ptable.setHeaderLabel(currentDynamicKey);


                        pointTableList.add(ptable);



                    }

                }


            }

        } catch (JSONException e) {
            // A JSONException is printed and any other Throwable is swallowed silently. Both fall
            // through to return the partial list.
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return pointTableList;
    }

    /**
     * Builds the adapter, layout manager and decorations on every run, so a second call would add
     * another divider, header decoration and pair of touch listeners to the same RecyclerView.
     */
    public void dataCollection(List<PointTable> datalist){



        RecyclerView recyclerView = findViewById(R.id.recyclerview);

        pointtableRecyclAdapter adapter = new pointtableRecyclAdapter();
        adapter.add(datalist);
        print.message("datalist"+datalist.size());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents,
        // which lets it skip relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // The decoration draws one header above each run of adjacent rows for which the adapter
        // reports the same header id. It also keeps the current header pinned at the top while
        // scrolling.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);


        // Sticky headers are decorations, not child views, so this touch listener is what lets
        // taps on a drawn header reach onHeaderClick.
        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(recyclerView, headersDecoration);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                    }
                });
        recyclerView.addOnItemTouchListener(touchListener);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }
                })
        );
   
       

    }



}
