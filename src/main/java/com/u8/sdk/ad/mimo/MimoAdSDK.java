/*
 * A singleton adapter that routes the plugin layer's banner, interstitial, reward video and splash
 * requests to the Xiaomi mediation SDK and turns that SDK's callbacks back into IAdListener
 * events. initSDK runs first: it reads the app credentials and position IDs into fields, then
 * reports the result of SDK setup to U8BX. initInActivity then creates loaders for the positions
 * that are configured. Each show or load call builds an MMAdConfig, loads through a loader and
 * forwards the events, with code 56 for load failures and 57 for render, show or exception
 * failures. A reward video must be loaded by loadRewardVideoAd before showRewardVideoAd or
 * showVideoAd can play it, because only that load callback fills rewardVideoAdObj.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

/**
 * All ad state lives in this one instance, so a second banner or interstitial request replaces the
 * first instead of running beside it.
 */
public class MimoAdSDK {

    /**
     * Created lazily on the first getInstance call and never reset in this class, so position IDs
     * parsed by initSDK stay available to every later call.
     */
    private static MimoAdSDK instance;
    private final String TAG = "U8SDK";

    private MimoAdSDK() {
    }

    public static MimoAdSDK getInstance() {
        if (instance == null) {
            instance = new MimoAdSDK();
        }
        return instance;
    }

    /**
     * Banner loader: showBannerAd destroys and recreates it on each call, and closeBannerAd
     * destroys it and sets it to null.
     */
    private MMAdBanner bannerAd;
    /**
     * The view the current banner renders into; it is destroyed when the next banner is shown or
     * the banner is closed.
     */
    private ViewGroup bannerAdContainer;
    /**
     * The last interstitial delivered by a load; it is destroyed at the start of the next
     * showPopupAd so only one is held.
     */
    private MMFullScreenInterstitialAd popupAdObj;
    /**
     * Created only by initInActivity when a popup position ID is set; while it is null,
     * showPopupAd logs and returns.
     */
    private MMAdFullScreenInterstitial popupAd;
    /**
     * Reward loader, replaced by a new instance on every loadRewardVideoAd call.
     */
    private MMAdRewardVideo rewardVideoAd;
    /**
     * The last loaded reward ad; it is never cleared after playing, so a second showRewardVideoAd
     * call replays this same object.
     */
    private MMRewardVideoAd rewardVideoAdObj;

    private IAdListener splashListener;

    private String appID;
    private String appName;
    private boolean testMode = false;
    private String splashPosID;
    private String bannerPosID;
    private String popupPosID;
    private String rewardVideoPosID;

    /**
     * Missing keys leave whatever SDKParams returns in the fields; an empty or null position ID
     * makes initInActivity skip that ad type.
     */
    private void parseSDKParams(SDKParams sdkParams) {
        appID = sdkParams.getString("MIMO_AD_APP_ID");
        appName = sdkParams.getString("MIMO_AD_APP_NAME");
        testMode = sdkParams.getBoolean("MIMO_AD_DEBUG_MODE");
        splashPosID = sdkParams.getString("MIMO_AD_SPLASH_POS_ID");
        bannerPosID = sdkParams.getString("MIMO_AD_BANNER_POS_ID");
        popupPosID = sdkParams.getString("MIMO_AD_POPUP_POS_ID");
        rewardVideoPosID = sdkParams.getString("MIMO_AD_VIDEO_POS_ID");
    }

    public String getSplashPosID() {
        return splashPosID;
    }

    public IAdListener getSplashListener(){
        return splashListener;
    }

    /**
     * Must run before initInActivity, since that method reads the position IDs this one parses.
     * Success and failure both reach U8BX, either from the SDK callback or from the catch block.
     */
    public void initSDK(final SDKParams sdkParams) {

        try {
            parseSDKParams(sdkParams);
            Log.d(TAG, "start mi ad config init");
            // The one testMode flag drives both setDebug and setStaging, so turning on debug mode
            // also selects the staging environment.
            MiMoNewSdk.init(U8SDK.getInstance().getApplication(), appID, appName, new MIMOAdSdkConfig.Builder()
                            .setDebug(testMode)
                            .setStaging(testMode)
                            .build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "mi ad config init success");
                            U8BX.getInstance().onInitSuccess();
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.e(TAG, "mi ad config init failed:" + code);
                            // The numeric SDK code is appended to the message, so a code of 3 is
                            // reported as "ad init failed.3".
                            U8BX.getInstance().onInitFailed("ad init failed." + code);
                        }
                    });
        }catch (Exception e){
            // Exceptions from parseSDKParams are caught here as well, so a malformed parameter set
            // is reported as an init failure rather than thrown.
            e.printStackTrace();
            U8BX.getInstance().onInitFailed("ad init failed." + e.getMessage());
        }
    }

    /**
     * Each loader is built on the Application context and only when its position ID is non-empty.
     * showBannerAd and loadRewardVideoAd later build their own loaders, while showPopupAd depends
     * on the one created here.
     */
    public void initInActivity(){
        // 横幅广告初始化

        if(!TextUtils.isEmpty(bannerPosID)){
            bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(), bannerPosID);
            bannerAd.onCreate();
        }

        if(!TextUtils.isEmpty(popupPosID)){
            // 插屏广告初始化
            popupAd = new MMAdFullScreenInterstitial(U8SDK.getInstance().getApplication(), popupPosID);
            popupAd.onCreate();
        }

        if(!TextUtils.isEmpty(rewardVideoPosID)){
            // 激励视频广告初始化
            rewardVideoAd
                    = new MMAdRewardVideo(U8SDK.getInstance().getApplication(), rewardVideoPosID);
            rewardVideoAd.onCreate();
        }
    }

    public void showBannerAd(final Activity context, int gravity, final IAdListener listener) {
        // Delegates with a container that AdUtils builds from the gravity value, which the
        // overload below then owns and destroys.
        showBannerAd(context, AdUtils.generateBannerViewContainer(context, gravity), listener);

    }

    public void showBannerAd(final Activity context, final ViewGroup container, final IAdListener listener) {

        try{
            // Destroys the previous loader and the old container before anything new is set
            // up, so only one banner is on screen at a time.
            if(this.bannerAd != null){
                this.bannerAd.onDestroy();
                this.bannerAd = null;
            }

            if(this.bannerAdContainer != null){
                AdUtils.destroySelf(this.bannerAdContainer);
                this.bannerAdContainer = null;
            }
            // Stored so that closeBannerAd, or the next showBannerAd call, can destroy this
            // container.
            this.bannerAdContainer = container;


            // Sizes are fixed (a 640x320 image in a 600x90 view) and do not depend on the
            // container's real dimensions.
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;

            //banner宽度
            adConfig.viewWidth = 600;
            //banner高度
            adConfig.viewHeight = 90;

            adConfig.setBannerContainer(container);

            // The activity is passed so the SDK can follow its visibility while the banner
            // rotates.
            adConfig.setBannerActivity(context); // 设置广告轮播时的可见状态监听页面

            // 重新创建横幅广告加载器，上面已将旧实例销毁
            this.bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(), bannerPosID);
            this.bannerAd.onCreate();

            this.bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    Log.d(TAG, "onAdLoaded banner");
                    // Only the first ad of the list is shown; an empty or null list is reported as
                    // load failure 56, and onLoaded is never sent for it.
                    if (list != null && list.size() != 0) {
                        // onLoaded fires before show is requested, so a listener gets onLoaded
                        // even when rendering later fails with 57.
                        listener.onLoaded();
                        MMBannerAd ad = list.get(0);
                        ad.show(new MMBannerAd.AdBannerActionListener() {
                            @Override
                            public void onAdShow() {
                                Log.d(TAG,"banner ad onAdShown");

                                listener.onShow();
                            }

                            @Override
                            public void onAdClicked() {
                                Log.d(TAG,"banner ad onAdClick");
                                listener.onClicked();
                            }

                            @Override
                            public void onAdDismissed() {
                                Log.d(TAG,"banner ad onAdClosed");
                                listener.onClosed();
                            }

                            @Override
                            public void onAdRenderFail(int code, String msg) {
                                Log.e(TAG," banner ad onError. code: "+code +"; msg:"+msg);
                                // Render failures map to 57 (show failed), while load errors below
                                // map to 56; the SDK code and message appear only in the log.
                                listener.onFailed(57, "banner ad show failed");
                            }
                        });
                    }else{
                        listener.onFailed(56, "banner ad load failed");
                    }

                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG," banner ad onError. code: "+mmAdError.errorCode +"; msg:"+mmAdError.errorMessage);
                    listener.onFailed(56, "banner ad load failed");
                }


            });
        }
        catch(Exception e){
            // Any exception while setting up or loading reaches the listener as 57, with the
            // exception message appended.
            listener.onFailed(57, "banner ad failed."+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Destroys the loader and removes the container view. The activity argument is not
     * read.
     */
    public void closeBannerAd(Activity context) {
        // Each step checks for null first, so calling this twice, or before any banner was shown,
        // does nothing.
        if (this.bannerAd != null) {
            this.bannerAd.onDestroy();
            this.bannerAd = null;
        }

        if(this.bannerAdContainer != null){
            AdUtils.destroySelf(this.bannerAdContainer);
            this.bannerAdContainer = null;
        }
    }

    public void showPopupAd(final Activity context, final IAdListener listener) {
        try{
            // When initInActivity created no interstitial loader, the listener receives no
            // callback at all, only this log line.
            if(this.popupAd == null){
                Log.e(TAG, "showPopupAd failed. the ad pos id not configed or init failed.");
                return;
            }
            // The previous interstitial is released before a new load, so popupAdObj only ever
            // refers to the latest one.
            if(this.popupAdObj != null){
                this.popupAdObj.onDestroy();
                this.popupAdObj = null;
            }
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // Portrait full-screen size: 1080 wide by 1920 high.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setInsertActivity(context);

            // Load and show happen in one call: the loaded callback attaches the event listener
            // and displays the ad at once.
            this.popupAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG," pop ad onFullScreenInterstitialAdLoadError. code: "+mmAdError.errorCode +"; msg:"+mmAdError.errorMessage);
                    listener.onFailed(56, "pop ad load failed");
                }

                @Override
                public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    Log.d(TAG, "pop ad loaded");
                    // onLoaded is sent before the interaction listener is attached and before
                    // showAd is called.
                    listener.onLoaded();
                    popupAdObj = mmFullScreenInterstitialAd;
                    popupAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            // Video completion is only logged; IAdListener has no matching event
                            // for it.
                            Log.d(TAG,"pop ad onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdClosed");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdVideoSkipped");
                            listener.onSkip();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {
                            // The SDK code and message are logged but the listener receives the
                            // generic code 57.
                            Log.e(TAG,"pop ad onAdRenderFail. code:"+code + "msg:"+msg);
                            listener.onFailed(57, "pop ad failed");
                        }
                    });

                    // 在合适的时机展示插屏广告
                    popupAdObj.showAd(context);

                }
            });
        }catch(Exception e){
            e.printStackTrace();
            listener.onFailed(57,"fail to get pop ad, "+e.getMessage());
        }

    }

    /**
     * Plays the ad that loadRewardVideoAd last delivered: rewardVideoAdObj is only assigned in its
     * load callback, and before that this fails with code 57. It does no loading of its own.
     */
    public void showRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardVideoAdListener listener) {
        if(rewardVideoAdObj == null){
            Log.e(TAG, "showRewardVideoAd failed. no reward video ad loaded.");
            listener.onFailed(57, "reward ad not loaded");
            return;
        }
        // 设定视频广告与用户交互的监听器
        rewardVideoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG,"reward ad onAdShown");

                listener.onShow();
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG,"reward ad onAdClick");
                listener.onClicked();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.e(TAG,"reward ad onAdError. code:"+mmAdError.errorCode + "msg:"+mmAdError.errorMessage);
                listener.onFailed(57, "reward ad failed");
            }

            // The reward is granted here, when the video completes, rather than in onAdReward
            // below, which only logs.
            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                // 视频播放完成，奖励可在此回调中发放
                Log.d(TAG, "reward ad onAdVideoComplete called");
                listener.onReward(itemName, itemNum);

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                // 视频广告被关闭时回调
                Log.d(TAG, "reward ad onAdClosed");
                listener.onClosed();

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.d(TAG, "reward ad onAdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                // 用户在此时跳过了广告
                Log.d(TAG, "reward ad onAdVideoSkipped");
                // A skip leads to onSkip only; onReward is not sent for a skipped video unless the
                // SDK also reports completion.
                listener.onSkip();
            }
        });

        // 在合适的时机展示激励视频广告
        rewardVideoAdObj.showAd(context);
    }


    /**
     * Each call builds a new loader on the given activity, unlike initInActivity, which uses the
     * Application context. The result is stored for showRewardVideoAd and also handed back through
     * listener.onLoaded.
     */
    public void loadRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardedAdListener listener) {

        try{
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            // itemNum is also passed to the SDK as the reward count, so a request for 5 coins sets
            // rewardCount to 5.
            adConfig.rewardCount = itemNum;
            adConfig.setRewardVideoActivity(context);

            rewardVideoAd = new MMAdRewardVideo(context, rewardVideoPosID);
            rewardVideoAd.onCreate();

            rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // Load errors reach the listener as 56; the full error text appears only in
                    // the log.
                    Log.e(TAG, "广告加载失败"+mmAdError.toString());
                    listener.onFailed(56, "reward ad load failed");
                }

                @Override
                public void onRewardVideoAdLoaded(final MMRewardVideoAd mmRewardVideoAd) {

                    // A null ad in a success callback is treated as a load failure with the same
                    // code 56.
                    if(mmRewardVideoAd == null){
                        listener.onFailed(56, "reward ad load failed");
                        return;
                    }
                    // Overwrites any earlier loaded ad, so showRewardVideoAd always plays the most
                    // recent load.
                    rewardVideoAdObj = mmRewardVideoAd;
                    // The handle plays the ad of this load, even if a later load has completed.
                    listener.onLoaded(new RewardedVideoAd() {
                        @Override
                        public void show(final Activity activity) {

                            // 设定视频广告与用户交互的监听器
                            mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdShown");

                                    listener.onShow();
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdClick");
                                    listener.onClicked();
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                                    Log.e(TAG,"reward ad onAdError. code:"+mmAdError.errorCode + "msg:"+mmAdError.errorMessage);
                                    listener.onFailed(57, "reward ad failed");
                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                    // 视频播放完成，奖励可在此回调中发放
                                    Log.d(TAG, "reward ad onAdVideoComplete called");
                                    // itemName and itemNum are the values captured when the load
                                    // started, not anything taken from the SDK's reward object.
                                    listener.onReward(itemName, itemNum);

                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                    // 视频广告被关闭时回调
                                    Log.d(TAG, "reward ad onAdClosed");
                                    listener.onClosed();

                                }

                                @Override
                                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                    Log.d(TAG, "reward ad onAdReward");
                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                    // 用户在此时跳过了广告
                                    Log.d(TAG, "reward ad onAdVideoSkipped");
                                    listener.onSkip();
                                }
                            });

                            // 在合适的时机展示激励视频广告
                            mmRewardVideoAd.showAd(activity);
                        }
                    });

                }
            });
        }catch(Exception e){
            // Exceptions thrown while building or starting the load are reported as 57, not the
            // load code 56.
            listener.onFailed(57, "fail to get reward video ad, "+e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Plays a reward video with no reward: "none" and 0 are passed, and onReward is dropped. Every
     * other event is forwarded unchanged. Before any load it fails as showRewardVideoAd does.
     */
    public void showVideoAd(final Activity context, final IAdListener listener) {
        // The "none" and 0 values travel through showRewardVideoAd but are discarded by the
        // onReward override just below.
        showRewardVideoAd(context, "none", 0, new IRewardVideoAdListener() {
            @Override
            public void onReward(String itemName, int amount) {
                // The reward event is only logged, so plain video callers never receive a reward.
                Log.d(TAG, "video ad ignore reward....");
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }

            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }
        });
    }


    public void showSplashAd(final Activity context, final IAdListener listener){
        // Overwrites any earlier splash listener; the latest caller is the one returned by
        // getSplashListener.
        splashListener = listener;
        // The intent targets SplashAdActivity in the same package and carries no extras, so the
        // position ID and listener have to come from this singleton.
        Intent intent = new Intent(context, SplashAdActivity.class);
        context.startActivity(intent);
    }
}
