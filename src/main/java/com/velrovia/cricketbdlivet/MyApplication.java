/*
 * Holds process-wide state and helpers shared by the screens. onCreate records the singleton,
 * starts OneSignal, writes two settings and creates the dialog that showad uses. Screen code
 * routes a picked channel to a player with videoClasscall, narrows channel lists with filter, and
 * loads server data through data_load. data_load calls getallChanel, which checks connectivity,
 * shows a busy dialog and runs an AsynTask; its reply goes to dataAdd, which parses it with Gson
 * by type code and hands the result to the caller's PromptRunnable. showad decides, through
 * HomeActivity's counter, whether to show whichever interstitial network is enabled.
 */
package com.velrovia.cricketbdlivet;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.Constant;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnera.asyntask.AsynTask;
import com.alnera.asyntask.AsyncResponse;
import com.alnera.jsonData.myjsonArray;
import com.alnera.jsonData.myjsonObject;
import com.alnera.jsonData.myjsonObjectBplPlayerSquard;
import com.alnera.jsonData.myjsonObjectBplteamSquard;
import com.alnera.jsonData.myjsonObjectPlayerRanking;
import com.alnera.jsonData.myjsonObjectTeamRanking;
import com.alnera.sqldb.PMSharedPrefUtil;
import com.alnera.utils.BusyDialog;
import com.alnera.utils.NetInfo;
import com.alnera.utils.PromptRunnable;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null until then.
	 */
	private static MyApplication mainApplication;
    Context context;
    Dialog dialog;

	public void onCreate() {
		super.onCreate();
		mainApplication = this;
		context = MyApplication.this;
		// In-focus notifications are shown as system notifications, and the device unsubscribes
		// when notifications are disabled.
		OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
		// Writes the same server path under two settings keys on each process start.
		PMSharedPrefUtil.setSetting(getApplicationContext(), ".", "server/app_folder/server_link/crickethd.php");
		PMSharedPrefUtil.setSetting(getApplicationContext(), "..", "server/app_folder/server_link/crickethd.php");
        // Built on the application context and reused by each showad call.
        dialog=new Dialog(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		print.message("attachBaseContext");
			// Any failure of MultiDex.install is swallowed so startup goes on.
			try {
				MultiDex.install(this);
			}catch (Exception e){}
	}

	public static synchronized MyApplication getInstance() {
		return mainApplication;
	}
	/**
	 * Launches the player chosen by plyr, matched case-insensitively, using the channel map at
	 * currentChannelPosition. Each player branch sends channel_link as url, starts the screen and
	 * then calls showad, so an interstitial can appear over it. An unmatched plyr does nothing.
	 */
	public void videoClasscall(String plyr,int currentChannelPosition,Context con,ArrayList<HashMap<String, String>> channelList) {
		if (plyr.equalsIgnoreCase("youtube")) {
			Intent intent = new Intent("com.velrovia.banglaentertainment1.Youtubemain");
			intent.putExtra("url", channelList.get(currentChannelPosition).get("channel_link"));
			intent.putExtra("live",channelList.get(currentChannelPosition).get("category"));
			con.startActivity(intent);
			showad();
		} else if (plyr.equalsIgnoreCase("other")) {
			Intent intent = new Intent("com.velrovia.banglaentertainment1.MainACTIVITY");
			intent.putExtra("url",channelList.get(currentChannelPosition).get("channel_link"));
			intent.putExtra("stream_name",channelList.get(currentChannelPosition).get("stream_name"));
			intent.putExtra("state", channelList.get(currentChannelPosition).get("state"));
			con.startActivity(intent);
			showad();
		} else if(plyr.equalsIgnoreCase("exo")){
			Intent it=new Intent("com.velrovia.cricketbdlivet.videoplayActivity");
			it.putExtra("url",channelList.get(currentChannelPosition).get("channel_link"));
			it.putExtra("title",channelList.get(currentChannelPosition).get("channel_name"));
			it.putExtra("state", channelList.get(currentChannelPosition).get("state"));
			con.startActivity(it);
			showad();
		} else if(plyr.equalsIgnoreCase("webtube")){
			Intent i=new Intent("com.velrovia.banglaentertainment1.webtube");
			i.putExtra("url",channelList.get(currentChannelPosition).get("channel_link"));
			i.putExtra("title",channelList.get(currentChannelPosition).get("channel_name"));
			i.putExtra("state", channelList.get(currentChannelPosition).get("state"));
			i.putExtra("tag","player");
			con.startActivity(i);
			showad();
		} else if(plyr.equalsIgnoreCase("playStore")){
			// Here channel_link holds a package name. startActivity runs on the application
			// context, which needs FLAG_ACTIVITY_NEW_TASK; any other exception is printed and
			// ignored.
			try {
				String pkgName=channelList.get(currentChannelPosition).get("channel_link");
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkgName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+pkgName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Keeps the maps whose lower-cased category contains text. text itself is not lower-cased, so
	 * callers pass it in lower case. Example: category "Live Cricket" matches "cricket" but not
	 * "Cricket". Every map needs a category entry, and the result is a new list holding the same
	 * map objects.
	 */
	public ArrayList<HashMap<String, String>> filter(String text,ArrayList<HashMap<String, String>> channelList) {
		ArrayList<HashMap<String, String>> filtered=new ArrayList<HashMap<String, String>>();
		for(int i=0;i<channelList.size();i++) {
			if(channelList.get(i).get("category").toLowerCase().contains(text)) {
				filtered.add(channelList.get(i));
			}
		}
		return filtered;
	}
	/**
	 * Destroys a screen's banner of either network when the screen is destroyed; a null one is
	 * skipped.
	 */
	public void destroyBanner(AdView adView, com.facebook.ads.AdView fbAdView) {
		if (adView != null) {
			adView.destroy();
		}
		if (fbAdView != null) {
			fbAdView.destroy();
		}
	}
	/**
	 * True for null, for whitespace only, and for the word null after trimming. Example: "  null "
	 * and "   " both give true, while "0" gives false.
	 */
	public boolean isEmptyString(String text) {
		return (text == null || text.trim().equals("null") || text.trim()
				.length() <= 0);
	}

	/*
		calls a server url to load data
		context........................current context
		url............................request url from server
		type...........................1=myjsonObject,2=myjsonArray,3=myjsonObjectPlayerRanking,4=myjsonObjectTeamRanking,5=raw string,6=myjsonObjectBplteamSquard,7=myjsonObjectBplPlayerSquard
	 */
	public void data_load(Context context, String url, int type, PromptRunnable postRun) {

		// Only forwards to getallChanel with the same arguments.
		getallChanel(context, url,type,postRun);
	}

	/**
	 * With no connection, shows an alert and returns without calling postRun. Otherwise it shows a
	 * busy dialog, which the response handler dismisses before parsing, then runs the request on
	 * AsynTask.
	 */
	public void getallChanel(final Context con,String url,final int type,final PromptRunnable postRun) {
		if (!NetInfo.isOnline(con)) {
			AlertMessage.showMessage(con, con.getString(R.string.app_name),
					"Sorry no internet connection available!");
			return;
		}
		final BusyDialog busyDialog = new BusyDialog(con, true);
		busyDialog.show();
		try {
			final String server_link = url.trim();
			print.message("video list URL: " + server_link);
			AsyncResponse asyncResponse = new AsyncResponse() {
				@Override
				public void processFinish(String str) {
				    Log.e("TAG","AsynResponse str : "+ str);
					if (busyDialog != null) {
						busyDialog.dismis();
					}
					// A null or malformed result shows a retry toast and leaves postRun uncalled.
					if (str != null) {
						try {
							dataAdd(str,con,type,postRun);
						} catch (JsonSyntaxException e) {
							showToast(con,"Please Try Again Later.");
						}
					} else {
						showToast(con,"Please Try Again Later.");
					}
				}
			};
			AsynTask asyntask = new AsynTask(asyncResponse);
			asyntask.execute(new String[] { url });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	type: 1= myjsonObject 2= myjsonArray
	 */
	public void dataAdd(String result,Context con,int type,PromptRunnable postRun) {
		// Parses result by type code, sets the matching field on postRun, sets its value true and
		// runs it. A null parse result, which Gson returns for empty input, and any code outside 1
		// to 7 skip postRun entirely. Type 5 passes the raw text without parsing. Example: type 2
		// with a JSON array fills setValueAry with a myjsonArray[].
		Gson gson=new Gson();
		if(type==1) {
			myjsonObject jsonObj = gson.fromJson(result,myjsonObject.class);
			if (jsonObj != null ) {
				postRun.setValueObj(jsonObj);
				postRun.setValue(true);
				postRun.run();
			}
		} else if(type==2) {
			myjsonArray[] jsonAry = gson.fromJson(result,myjsonArray[].class);
			if (jsonAry != null ) {
				postRun.setValueAry(jsonAry);
				postRun.setValue(true);
				postRun.run();
			}
		} else if(type==3) {
			myjsonObjectPlayerRanking jsonObj = gson.fromJson(result,myjsonObjectPlayerRanking.class);
			if (jsonObj != null ) {
				postRun.setValueObjPlayer(jsonObj);
				postRun.setValue(true);
				postRun.run();
			}
		} else if(type==4) {
			myjsonObjectTeamRanking jsonObj = gson.fromJson(result,myjsonObjectTeamRanking.class);
			if (jsonObj != null ) {
				postRun.setValueObjTeam(jsonObj);
				postRun.setValue(true);
				postRun.run();
			}
		}  else if(type==5) {
			postRun.setStringdata(result);
			postRun.setValue(true);
			postRun.run();
		} else if(type==6) {
			myjsonObjectBplteamSquard jsonObj = gson.fromJson(result,myjsonObjectBplteamSquard.class);
			if (jsonObj != null ) {
				postRun.setValueObjBplTeam(jsonObj);
				postRun.setValue(true);
				postRun.run();
			}
		} else if(type==7) {
			myjsonObjectBplPlayerSquard jsonObj = gson.fromJson(result,myjsonObjectBplPlayerSquard.class);
			if (jsonObj != null ) {
				postRun.setValueObjBplPlayer(jsonObj);
				postRun.setValue(true);
				postRun.run();
			}
		}
	}


	/**
	 * True when any running task reported by ActivityManager has a base activity from this app's
	 * package. On recent Android versions getRunningTasks only reports the caller's own tasks.
	 */
	public boolean isRunning(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		 List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);

		  for (ActivityManager.RunningTaskInfo task : services) {
			if (context.getPackageName().equalsIgnoreCase(
					task.baseActivity.getPackageName()))
				return true;
		}
		return false;
	}
	/**
	 * Re-shows a long toast on each tick of a 5000 ms timer with a 1000 ms interval, keeping the
	 * message up for about five seconds, then cancels it when the timer finishes.
	 */
	public void showToast(final Context context,String text) {
		final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		CountDownTimer timer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				toast.show();
			}
			@Override
			public void onFinish() {
				toast.cancel();
			}
		};
		toast.show();
		timer.start();
	}
  /**
   * Does anything only when HomeActivity.showAdOrIncreaseCounter returns true. AdMob is tried
   * before Facebook, and only an interstitial that has already loaded is shown; otherwise the call
   * has no effect.
   */
  public void showad(){
      if (HomeActivity.showAdOrIncreaseCounter()){
          if(Constant.admob_enabled) {
              if(HomeActivity.mInterstitialAd.isLoaded()) {
                  // The worker thread posts the dialog setup and the ad show to the main looper,
                  // since view and ad calls must happen on the main thread.
                  Thread interstitialScreenAdThread = new Thread(new Runnable() {
                      public void run() {
                          new Handler(Looper.getMainLooper()).post(new Runnable() {
                              public void run() {
                                  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                  dialog.setContentView(R.layout.loading_ad);
                                  dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                          ViewGroup.LayoutParams.WRAP_CONTENT);
                              }
                          });
                          dialog.dismiss();
                          new Handler(Looper.getMainLooper()).post(new Runnable() {
                              public void run() {
                                  HomeActivity.mInterstitialAd.show();
                              }
                          });
                      }
                  });
                  interstitialScreenAdThread.start();
              }
          } else if(Constant.facebook_enabled){

              // Same flow as the AdMob branch, using the Facebook interstitial held by
              // HomeActivity.
              if(HomeActivity.fbinterstitialAd.isAdLoaded()) {
                  Log.i("counters", Constant.AD_COUNT_Clicked + "in fb");
                  Thread interstitialScreenAdThread = new Thread(new Runnable() {
                      public void run() {
                          new Handler(Looper.getMainLooper()).post(new Runnable() {
                              public void run() {
                                  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                  dialog.setContentView(R.layout.loading_ad);
                                  dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                          ViewGroup.LayoutParams.WRAP_CONTENT);
                              }
                          });
                          dialog.dismiss();
                          new Handler(Looper.getMainLooper()).post(new Runnable() {
                              public void run() {
                                  HomeActivity.fbinterstitialAd.show();
                              }
                          });
                      }
                  });
                  interstitialScreenAdThread.start();
              }
          }
      }
  }
}
