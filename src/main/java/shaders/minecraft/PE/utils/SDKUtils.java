/*
 * Keeps one fullscreen interstitial preloaded through the ad SDK and shows it on demand, all
 * through static methods. preloadFullscreenAd(Context) must come first, because it stores the
 * context that every later call casts to Activity. The nested listener tracks readiness in a
 * static flag: a preload clears it, onAdReady sets it, and showFullscreenAd shows the ad only when
 * the flag is set, then starts the next preload. onAdReadyFailed retries the preload after 30
 * seconds.
 */
package shaders.minecraft.PE.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKUtils {

    /**
     * Shared by every static call and replaced on each preload. It must be an Activity, because it
     * is cast to one.
     */
    private static Context mContext;

    private static FullscreenLoader loader = new FullscreenLoader();

    private static class FullscreenLoader implements Interstitial.InterstitialListener {

        /**
         * Static, so there is one flag for the whole process. It starts false.
         */
        private static boolean isReady = false;

        public boolean isReady() {
            return isReady;
        }

        public void preloadFullscreenAd() {

            isReady = false;

            // Registers this listener before asking for the preload, so the readiness callbacks
            // reach it.
            Interstitial.get(mContext, DeviceUtils.getAdFullscreenParams(mContext)).setListener(this);
            SDKManager.get().preloadFullscreenAd((Activity) mContext);
        }

        public void showFullscreenAd() {
            if (isReady) {
                SDKManager.get().showFullscreenAd((Activity) mContext);
                // Consumes readiness: the new preload clears isReady at once, so a second show
                // call does nothing until onAdReady fires again.
                preloadFullscreenAd();
            }
        }

        /**
         * Load events, dismissal and clicks leave readiness unchanged. Only onAdReady and
         * onAdReadyFailed affect it.
         */
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdLoadFailed(Interstitial.ErrorCode errorCode) {

        }

        @Override
        public void onAdReady(InterstitialAd interstitialAd) {
            isReady = true;
        }

        @Override
        public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    preloadFullscreenAd();
                }
            };
            // The delay is 30 * 1000 ms, which is 30 seconds. new Handler() binds to the calling
            // thread's Looper, so the thread running this callback must have one, and the retry
            // runs on that thread.
            new Handler().postDelayed(runnable, 30 * 1000);
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdClick(InterstitialAd interstitialAd) {

        }
    }

    public static void preloadFullscreenAd(Context context) {
        mContext = context;
        loader.preloadFullscreenAd();
    }

    /**
     * Returns false before the first preload and between any preload and its onAdReady.
     */
    public static boolean isReady(){
        return loader.isReady();
    }

    public static void showFullscreenAd() {
        loader.showFullscreenAd();
    }
}
