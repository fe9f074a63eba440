/*
 * Shows a list of gallery entries fetched from a URL given in the launching intent, with a banner
 * ad beneath it. onCreate sets up the window and toolbar, reads the "photoGalleryText" and
 * "photoGallery" extras and passes the URL to loadUrl, which hands it to the application's
 * data_load with a callback. When that callback reports success and apps.isRunning(con) still
 * returns true, dataCollection turns each Gallery into a string map. showChannelData then binds
 * the maps to a ListView whose row taps launch an action-based intent carrying the row's link and
 * description. showad works on its own, showing a loading dialog and then a HomeActivity
 * interstitial when HomeActivity's counter allows it.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.alnera.jsonData.Gallery;
import com.alnera.jsonData.myjsonObject;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoGalleryActivity extends AppCompatActivity {
    Context con;
    private LinearLayout add_lay;
    /**
     * Created once in onCreate and reused by every showad call, which sets its content view again
     * each time.
     */
    Dialog dialog;
    public MyApplication apps;
    AdControllerPanel_test adControllerPanel_test;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the framework refuses window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21, so older devices hide the status bar with
        // full-screen mode instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.appColorgreen));
        } else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // PointTableFragment inflates the same layout, which supplies the toolbar, pointTableList
        // and layout_adview ids used here.
        setContentView(R.layout.crick_pointtable_source);
        dialog = new Dialog(this);
        // permitAll turns off StrictMode thread-policy checks for the main thread, so disk or
        // network access made on it is neither flagged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con = this;
        add_lay=findViewById(R.id.layout_adview);
        apps=(MyApplication)getApplication();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Point Table");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        adControllerPanel_test =new AdControllerPanel_test(this);


        // With no extras nothing is loaded and the default title stays. With extras, both values
        // are cast to String, so a non-String value would throw ClassCastException.
        Bundle extras = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            String s1 = (String)extras.get("photoGalleryText");
            String url = (String)extras.get("photoGallery");
            getSupportActionBar().setTitle(s1);
            loadUrl(url);
        }


        // Runs whether or not a load was started, so the banner appears even when the list stays
        // empty.
        loadBanner();

    }
    /**
     * AdMob wins when both flags are true, and add_lay is left untouched when neither is set.
     * Clearing add_lay before adding keeps repeated calls from stacking banners.
     */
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
     * Nothing is shown when getValue() is false, so a failed load leaves the list empty with no
     * message. A successful load with a null object ends in dataCollection's alert instead.
     */
    private void loadUrl(String data_url)
    {
        apps.data_load(con,data_url,1,new PromptRunnable() {
            @Override public void run()
            {
                boolean val=getValue();
                myjsonObject objdata=getObjdata();
                print.message("val"+val);
                if(val)
                    if(apps.isRunning(con))
                        dataCollection(objdata);
            }
        });
    }


    /**
     * Every value is prefixed with "", so a number becomes its decimal text (id 7 gives "7") and a
     * null field becomes the text "null" rather than a null map value.
     */
    public void dataCollection(myjsonObject datalist){
        ArrayList<HashMap<String, String>> ChanneldataList = new ArrayList<HashMap<String, String>>();
        if(datalist!=null) {
            for (Gallery m : datalist.getGallery()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", ""+m.getId());
                map.put("shortdesc", ""+m.getShortdesc());
                map.put("img", ""+m.getImg());
                map.put("link", ""+m.getLink());
                ChanneldataList.add(map);
            }
            // An empty gallery still reaches showChannelData and gives an empty list, not the
            // alert.
            showChannelData(ChanneldataList);
        }
        else{
            AlertMessage.showMessage(con, con.getString(R.string.app_name), "No data available ....");

        }

    }

    /**
     * pos indexes the same list that was given to the adapter, so the adapter's row order must
     * match ChanneldataList for a tap to send the right link.
     */
    private void showChannelData(final ArrayList<HashMap<String, String>> ChanneldataList) {
        ListView list = findViewById(R.id.pointTableList);
        list.setAdapter(new imageAdapter(con, ChanneldataList,15));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The intent is resolved by its action string alone, so if no installed activity
                // declares that action, startActivity throws ActivityNotFoundException.
                Intent i = new Intent("com.velrovia.banglaentertainment1.webtube");
                i.putExtra("url", ChanneldataList.get(pos).get("link"));
                i.putExtra("title", ChanneldataList.get(pos).get("shortdesc"));
                i.putExtra("tag","gallery");
                startActivity(i);

            }

        });
    }


/**
 * Does nothing unless HomeActivity.showAdOrIncreaseCounter() returns true and the chosen network's
 * interstitial is already loaded, with AdMob checked before Facebook. The two posted runnables run
 * on the UI thread in the order they were posted, so the loading dialog is set up and shown before
 * the interstitial's show() call.
 */
public void showad(){
    if (HomeActivity.showAdOrIncreaseCounter()) {
        if (Constant.admob_enabled) {
            if (HomeActivity.mInterstitialAd.isLoaded()) {
                new Thread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run(){

                                // A transparent background with a full-width, content-height
                                // window makes the loading_ad view float over the screen.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.setContentView(R.layout.loading_ad);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.show();
                            }
                        });
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HomeActivity.mInterstitialAd.show();
                            }
                        });
                    }
                }).start();
            }
        }else if(Constant.facebook_enabled){

            if (HomeActivity.fbinterstitialAd.isAdLoaded()) {
                Log.i("counters",Constant.AD_COUNT_Clicked+"in fb");
                new Thread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run(){

                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.setContentView(R.layout.loading_ad);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.show();

                            }
                        });
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HomeActivity.fbinterstitialAd.show();
                            }
                        });
                    }
                }).start();
            }

        }
    }
}
}
