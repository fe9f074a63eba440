/*
 * Wraps an interstitial ad and a rewarded video ad, and forwards named events to an analytics
 * helper. The constructor stores the activity, initialises the ads SDK and starts loading an
 * interstitial with a request that registers test devices. showOnAdLoad shows the interstitial
 * only once it has loaded, and it always ends by calling the caller's onAdClosed, either at once
 * or when the ad is closed, so callers put their next step there. The rewarded path only calls
 * back with false.
 */
package com.alnera.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velrovia.cricketbdlivet.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AdControllerPanel_test {
    public interface CustomAdListener {
        void onAdClosed();
    }
    Activity mActivity=null;

    private RewardedVideoAd mRewardedVideoAd;
    InterstitialAd interstitial;
    private static boolean IS_ADS_DISABLE = false;
    AnalyticControllerPanel mAnalyticControllerPanel;


    public AdControllerPanel_test( Activity activityContext) {


        if(!IS_ADS_DISABLE) {
            this.mActivity = activityContext;
        }
        LoadFullScreenAdClass(mActivity);


    }

    public void callForToneshub(Activity activity){
        if(mAnalyticControllerPanel!=null)
        mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded","full_ad","toneshub");
        // Logs an event, then opens a fixed web address through an ACTION_VIEW intent started from
        // the given activity.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://app.toneshub.com/?cid=2987")));
    }

    public void analyticFit(String action,String categories, String label){
        if(mAnalyticControllerPanel!=null)
        mAnalyticControllerPanel.pushToAnalytic(action,categories,label);
    }

    public void LoadFullScreenAdClass(Activity ActivityContext){
        // The stored activity is replaced only when none is set; analytics uses the stored one,
        // while the SDK calls below use the argument.
        if(mActivity ==null)
            this.mActivity = ActivityContext;
        // A new analytics helper is created on every load, so each reload after a close replaces
        // it.
        mAnalyticControllerPanel = new AnalyticControllerPanel(mActivity.getApplicationContext());
        if(IS_ADS_DISABLE)return;
        // Each call initialises the SDK again and creates a fresh InterstitialAd, dropping the
        // previous instance and its listener.
        MobileAds.initialize(ActivityContext, ActivityContext.getString(R.string.admob_app_id));
        interstitial = new InterstitialAd(ActivityContext);
        interstitial.setAdUnitId(ActivityContext.getString(R.string.admob_fullscreen_id));
        interstitial.loadAd(addTestDevicesId());

    }

    public void LoadRewardVideo(Activity ActivityContext){
        if(mActivity ==null)
            this.mActivity = ActivityContext;
        // The rewarded ad uses a plain request with no test devices added.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        mRewardedVideoAd.loadAd(mActivity.getString(R.string.admob_reward_id),
                new AdRequest.Builder().build());

    }

    public void showRewardVideoAds(AdCloseListener customAdListener){
        // Calls back at once with false and shows no video, so callers continue as if the user was
        // not rewarded.
        if(customAdListener!=null)
            customAdListener.onAdClosed(false);
    }

    private AdRequest addTestDevicesId(){
        // The request always registers the fixed device id, then each id from the addTestDevices
        // string array resource.
        String[] devices = mActivity.getResources().getStringArray(R.array.addTestDevices);
        AdRequest.Builder mbuilder = new AdRequest.Builder();
        mbuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        if(devices!=null && devices.length>0){
            for(String device:devices){
                mbuilder.addTestDevice(device);
            }
        }
        return mbuilder.build();
    }

    public void destroy(){
        if(mAnalyticControllerPanel!= null){
            // Once this is null, every analytics push in this class is skipped until
            // LoadFullScreenAdClass creates a new helper.
            mAnalyticControllerPanel = null;
        }
    }

    private boolean isLoaded(boolean fideFailedAd){
        if(IS_ADS_DISABLE)return false;
        // The "loaded" event is pushed on every check, before it is known whether an ad is ready.
        if(mAnalyticControllerPanel!=null)mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded", "trigger_ads", "loaded");
        if(interstitial==null)return false;
        return interstitial.isLoaded();



    }


    public void showOnAdLoad(AdClickListener.CustomAdListener customAdListener){
        // The default overloads reload a new interstitial after this one closes.
        showOnAdLoad(customAdListener,true,false);
    }

    public void showOnAdLoad(AdClickListener.CustomAdListener customAdListener,boolean reloadAfterClose){
        showOnAdLoad(customAdListener,reloadAfterClose,false);
    }

    /**
     * Synchronized on this instance, so concurrent calls run one at a time.
     */
    public synchronized void showOnAdLoad(final AdClickListener.CustomAdListener customAdListener, final boolean reloadAfterClose,boolean fideFailedAd) {
       if(isLoaded(fideFailedAd)){
           // The listener is set just before showing, so the close callback belongs to this call's
           // caller.
           interstitial.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                   if(reloadAfterClose){
                       // Reloading replaces the interstitial and the analytics helper before the
                       // caller is notified, so the closed event below goes to the new helper.
                       LoadFullScreenAdClass(mActivity);
                   }

                   if(customAdListener!=null)
                       customAdListener.onAdClosed();
                   if(mAnalyticControllerPanel!=null)mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded", "trigger_ads", "closed");
               }
           });
           interstitial.show();
           if(mAnalyticControllerPanel!=null)mAnalyticControllerPanel.pushToAnalytic("full_ad_showed", "trigger_ads", "showed_mob");

       }
       else{
           // With no ad ready, the callback runs at once and the caller's flow continues without
           // an ad.
           if(customAdListener!=null)
               customAdListener.onAdClosed();
       }
    }



}
