/*
 * Drives one AppLovin MAX interstitial for the Cocos2d-x activity and reports its state to a
 * RewardedVideoListener as integer codes. The codes are 0 on a load or display failure, 7 when the
 * ad is shown and 1 when it is hidden. Loading starts in the constructor, and each successful load
 * shows the ad at once. Hiding drops the ad object, so the next load() builds a new one.
 */
package com.galrevan;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.cocos2dx.cpp.AppActivity;

public class RewardedVideo
        implements MaxAdListener
{
    private MaxInterstitialAd rewardedAd;
    private int retryAttempt = 0;

    private AppActivity appActivity;
    private RewardedVideoListener listener;

    public RewardedVideo(AppActivity activity, RewardedVideoListener listener) {
        System.out.println("RewardedVideo: constructor.");
        this.appActivity = activity;
        this.listener = listener;
        createInterstitialAd();


    }

    void createInterstitialAd()
    {
        rewardedAd = new MaxInterstitialAd( "YOUR_AD_UNIT_ID", this.appActivity );
        // Registering this object sends every load and display callback below back into this
        // class.
        rewardedAd.setListener( this );

        // Load the first ad
        rewardedAd.loadAd();
    }

    public void handleAdFailure(){
        retryAttempt = 0;
        // Status 0 tells the listener that no ad is available.
        listener.rewardedVideoDidUpdateStatus(0);
    }


    /**
     * Returns false when no ad object exists, for example after onAdHidden has cleared it.
     */
    public Boolean isReady()
    {
        if(rewardedAd==null)
            return false;
        return rewardedAd.isReady();

    }


    public void hide() {
    }

    /**
     * Rebuilds the ad after onAdHidden has set it to null; otherwise it reloads the existing
     * object. On either path the ad is shown once onAdLoaded fires.
     */
    public void load() {
        if (rewardedAd == null) {
            createInterstitialAd();
        }else{
            rewardedAd.loadAd();
        }
    }


    @Override
    public void onAdHidden(MaxAd maxAd) {
        System.out.println("RewardedVideo - onAdHidden");
        // Cleared so that the shown ad is not reused; load() then creates a new instance.
        rewardedAd = null;
        retryAttempt = 0;
        if(listener != null) listener.rewardedVideoDidUpdateStatus(1);

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        System.out.println("RewardedVideo - onAdClicked");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {

        System.out.println("RewardedVideo - onAdLoadFailed error code: "+ maxError.getCode());

        handleAdFailure();

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        System.out.println("RewardedVideo - onAdDisplayFailed error code: "+ maxError.getCode());

        listener.rewardedVideoDidUpdateStatus(0);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        System.out.println("RewardedVideo - onAdDisplayed");

        if(listener != null) listener.rewardedVideoDidUpdateStatus(7);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        System.out.println("RewardedVideo - onAdLoaded");
        rewardedAd.showAd();

        // Reset retry attempt
        retryAttempt = 0;
    }

    /**
     * Returns false without showing when there is no ad or it has not finished loading; true means
     * showAd was called.
     */
    public boolean show()
    {
        if (rewardedAd==null) return false;
        if (!isReady()) return false;
        rewardedAd.showAd();
        return true;
    }
}
