/*
 * Shows a list of point-table sources as a tappable list, with a banner ad at the bottom and an
 * occasional interstitial ad. onCreate sets up the window and toolbar, reads the list URL from the
 * saved setting "pointTableUrl", and hands it to loadUrl. loadUrl fetches through
 * MyApplication.data_load and calls dataCollection on success. dataCollection flattens each
 * pointTableSource into a string map, and showChannelData binds those maps to the ListView.
 * Tapping a row opens PointTableDetails with that row's URL and then calls showad.
 */
package com.velrovia.cricketbdlivet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.alnera.jsonData.myjsonObject;
import com.alnera.jsonData.pointTableSource;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointTableSource extends AppCompatActivity{
	Context con;
	public MyApplication apps;
	private LinearLayout add_lay;
	private AdView adView;
	private com.facebook.ads.AdView fbAdView;
	AdControllerPanel_test adControllerPanel_test;
	Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, since Android refuses window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lollipop and later tint the status bar with the app green. Older versions have no status
		// bar colour call, so they go full screen instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.appColorgreen));
		}else getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.crick_pointtable_source);
		dialog= new Dialog(PointTableSource.this);
		// Lifts all StrictMode thread checks, so blocking work such as disk or network access on
		// the main thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		con=this;
		add_lay=findViewById(R.id.layout_adview);

		apps=(MyApplication)getApplication();

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Point Table");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		adControllerPanel_test = new AdControllerPanel_test(this);
		// Whatever string is stored under "pointTableUrl" is passed to loadUrl unchanged.
		String url= PMSharedPrefUtil.getSetting(con.getApplicationContext(), "pointTableUrl");
		loadUrl(url);
		loadBanner();

	}
	public void loadBanner()
	{
		// AdMob is checked first, so when both flags are true only the AdMob banner is shown. With
		// neither flag set, the slot keeps its layout contents and both banner fields stay null.
		if (Constant.admob_enabled)
		{
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(Constant.banner_id);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
			// Clearing the slot first keeps a single banner in it if loadBanner runs again.
			add_lay.removeAllViews();
			add_lay.addView(adView);
		} else if (Constant.facebook_enabled)
		{
			Log.i("Data","in FB");

			AdSettings.addTestDevice("12be2b58-e9ea-47fa-bc79-f5fca50c5368");
			fbAdView = new com.facebook.ads.AdView(PointTableSource.this, Constant.fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

			add_lay.removeAllViews();

			// Add the ad view to your activity layout
			add_lay.addView(fbAdView);

			// Request an ad
			fbAdView.loadAd();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// At most one of the two arguments is non-null, since loadBanner assigns only one of them.
		apps.destroyBanner(adView, fbAdView);
	}

	private void loadUrl(String url) {

		// The request goes out with type 1, and the callback reads its outcome through getValue
		// and getObjdata.
		apps.data_load(con, url, 1, new PromptRunnable() {

			@Override
			public void run() {
				boolean val = getValue();
				myjsonObject objdata = getObjdata();
				print.message("val"+val);
				// The list is built only when the load reported success and apps.isRunning(con)
				// holds. A false val leaves the screen with an empty list and no message.
				if(val && apps.isRunning(con))
				{
					dataCollection(objdata);
				}
			}
		});


	}


	public void dataCollection(myjsonObject result) {
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		// A null result is the only case that shows the "No data available" alert. A non-null
		// result with an empty list produces an empty ListView.
		if(result!=null){
			List<pointTableSource> sliderItems = result.getpointsTable();

			for (pointTableSource item:sliderItems) {
				HashMap<String, String> map = new HashMap<String, String>();
				// Concatenating with "" turns each value into a string, so a null field is stored
				// as the text "null" rather than as null.
				map.put("seriesId",""+item.getseriesId());
				map.put("seriesName",""+item.getseriesName());
				map.put("url",""+item.geturl());
				items.add(map);
			}
			showChannelData(items);
		}else
		{
			AlertMessage.showMessage(con, getString(R.string.app_name), "No data available ....");
		}

	}

	private void showChannelData(final ArrayList<HashMap<String, String>> items) {
		final ListView list=findViewById(R.id.pointTableList);
		// The maps are passed in list order. The click listener uses the row position as an index
		// into items, so row n opens the URL of the n-th map.
		list.setAdapter(new imageAdapter(con,items,11));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent=new Intent(PointTableSource.this,PointTableDetails.class);
				// PointTableDetails receives the URL under the extra key "url_".
				intent.putExtra("url_",items.get(position).get("url"));
				startActivity(intent);
				// The ad is requested after startActivity, so the details screen is launched
				// whether or not an interstitial follows.
				showad();
			}
		});
	}

	public void showad() {
		// HomeActivity.showAdOrIncreaseCounter decides whether this tap shows an ad at all. When
		// it returns true, AdMob takes precedence over Facebook. Nothing happens unless the chosen
		// network's interstitial has already loaded.
		if (HomeActivity.showAdOrIncreaseCounter()) {
			if (Constant.admob_enabled) {
				if (HomeActivity.mInterstitialAd.isLoaded()) {

					new Thread(new Runnable() {
						@Override
						public void run() {
							// Dialog and ad calls are posted back with runOnUiThread, because
							// Android views may only be touched on the main thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.getWindow().setBackgroundDrawable(
											new ColorDrawable(Color.TRANSPARENT));
									dialog.setContentView(R.layout.loading_ad);
									dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
			} else if (Constant.facebook_enabled) {
				if (HomeActivity.fbinterstitialAd.isAdLoaded()) {
					Log.i("counters", Constant.AD_COUNT_Clicked + "in fb");
					new Thread(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.getWindow().setBackgroundDrawable(
											new ColorDrawable(Color.TRANSPARENT));
									dialog.setContentView(R.layout.loading_ad);
									dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
