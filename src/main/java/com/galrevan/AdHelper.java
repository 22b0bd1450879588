/*
 * Bridges native game code to the AppLovin MAX ads SDK through static entry points that act on the
 * single AdHelper instance. The activity must be stored with init before initNativeAds starts SDK
 * initialization. The interstitial and default banner are created only after that initialization
 * finishes. The show methods check the activity, the network and ad readiness in turn, and report
 * each early exit to native code as a numeric status. Ad callbacks that arrive through the two
 * listener interfaces are forwarded to native code the same way.
 */
package com.galrevan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import org.cocos2dx.cpp.AppActivity;

public class AdHelper implements InterstitialListener, RewardedVideoListener {
    private static AdHelper _instance = null;
    public static AppActivity appActivity;
    private int _bannerHeight = -1;
    private Banner banner;
    private Interstitial interstitial;
    private RewardedVideo rewardedVideo;
    public boolean isInitialized = false;
    public boolean onlyLoadRewarded = false;
    public static boolean interstitialLoaded = false;

    public AdHelper() {
        System.out.println("AdHelper constructor");
    }

    public static AdHelper getInstance() {
        if (_instance == null) {
            _instance = new AdHelper();
        }
        return _instance;
    }

    public static void initNativeAds() {
      System.out.println( "... initNativeAds successfully invoked!" );
       
        // Ensures _instance exists before initAppLovin is called on it; the other static methods
        // read _instance directly and rely on this or getInstance having run first.
        getInstance();

        if (appActivity == null) {
            System.out.println( "appActivity is null. Cannot init ads." );
            return;
        }

        _instance.initAppLovin();
    }

    public static void removeBanner() {
        if (appActivity == null) {
            System.out.println( "appActivity is null. Cannot remove banner." );
            return;
        }
        
        if (_instance.banner != null) {
            _instance.banner.hide();
        }
    }

    public static void showBanner() {
        if (appActivity == null) {
            System.out.println( "appActivity is null. Cannot show banner." );
            return;
        }

        if (_instance.banner == null) {
            // Creates the banner on demand, so showing works even before initAppLovinComplete has
            // made one.
            _instance.banner =  new Banner(appActivity);
        }
        
        _instance.banner.show();
    }

    public static void showInterstitial() {
        System.out.println( "AdHelper: showInterstitial" );

        if (appActivity == null) {
            System.out.println("ERROR: appActivity is null. Cannot show interstitial. This is weird!");
            return;
        }

        // The interstitial is only created in initAppLovinComplete, so a call made before SDK
        // initialization finishes ends here and reports 0 to native code.
        if (_instance.interstitial == null) {
            System.out.println("interstitial is null. cannot show.");
            jniInterstitialDidEnd(0);
            return;
        }
      
        // Checks the active network first; with none connected it reports 4 without asking the ad
        // whether it is ready.
        ConnectivityManager connectivityManager = (ConnectivityManager) appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isNetworkConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());

        if (!isNetworkConnected) {
            jniInterstitialDidEnd(4);
            return;
        }

        // With a network but an unloaded ad it reports 5; a ready ad is shown, and its end is
        // reported later through interstitialDidEnd.
        if (!_instance.interstitial.isReady()) {
            jniInterstitialDidEnd(5);
        } else {
            _instance.interstitial.show();
        }
    }

    public static void showRewardedVideo() {
        System.out.println( "AdHelper: showRewardedVideo" );

        if (appActivity == null) {
            System.out.println("ERROR: appActivity is null. Cannot show rewarded video. This is weird!");
            jniRewardedVideoDidUpdateStatus(0);
            return;
        }
        // Same network check as showInterstitial, reporting 4 to native code when nothing is
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isNetworkConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());

        if (!isNetworkConnected) {
            jniRewardedVideoDidUpdateStatus(4);
            return;
        }

        // The first call only creates the RewardedVideo, with this helper as its listener, and
        // shows nothing; later calls show it if ready or otherwise request a load, so showing
        // takes a later call.
        if (_instance.rewardedVideo != null) {
            if (!_instance.rewardedVideo.isReady()) {
                // rewarded video not ready.
                // load it on demand
                _instance.rewardedVideo.load();
            } else {
                _instance.rewardedVideo.show();
            }
        } else {
            _instance.rewardedVideo = new RewardedVideo(appActivity, _instance);
        }
    }

    /**
     * Must run before any static init or show call, since all of them read the static appActivity
     * assigned here.
     */
    public void init(AppActivity _appActivity) {
        System.out.println( "AdHelper:init" );
        appActivity = _appActivity;
    }

    public void initAppLovin() {
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder( "YOUR_APPLOVIN_SDK_KEY")
                .setMediationProvider( AppLovinMediationProvider.MAX )
                .build();

        // initAppLovinComplete runs from the SDK's completion callback, whatever configuration
        // that callback receives.
        AppLovinSdk.getInstance(appActivity).initialize( initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration config) {
                initAppLovinComplete();
            }
        });
    }

    public void initAppLovinComplete() {
        System.out.println( "initAppLovinComplete: AppLoving SDK init success." );
        // Consent is set to true before the ad objects are built; the Interstitial constructor
        // then starts loading its first ad.
        AppLovinPrivacySettings.setHasUserConsent( true, appActivity);
        interstitial = new Interstitial(appActivity, this);
        
        // showBanner may already have made and shown a banner; keep that one.
        if (banner == null) {
            banner =  new Banner(appActivity);
        }
    }

    /**
     * Implemented in native code; the integers sent through these are the status codes used
     * throughout this class.
     */
    static public native void jniInterstitialDidEnd(int result);
    static public native void jniRewardedVideoDidUpdateStatus(int status);
    static public native void jniBannerShown(int height);

    @Override
    public void interstitialDidEnd(int result) {
        System.out.println( "AdHelper: interstitialDidEnd" );
        // Whatever result the interstitial passes, native code receives 1 here, which sets a
        // shown-and-closed ad apart from the 0, 4 and 5 sent by the early exits in
        // showInterstitial.
        jniInterstitialDidEnd(1);
    }

    @Override
    public void rewardedVideoDidUpdateStatus(int result) {
        System.out.println( "AdHelper: rewardedVideoDidUpdateStatus: " + result );
        
        // The rewarded status is forwarded unchanged, unlike the interstitial end result.
        jniRewardedVideoDidUpdateStatus(result);

    }
}
