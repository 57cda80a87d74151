package ad;

import android.app.Activity;

/**
 * Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no
 * listener, so the screens run as they do when no ad is filled.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void onPageSwitch() {
    }

    public void preloadAds() {
    }

    public void loadFullScreenAd(Activity activity, int id, FullScreenAdListener listener) {
    }

    public void showFullScreenAd(Activity activity, int id) {
    }

    public void loadInterstitialAd(Activity activity, int id, InterstitialAdListener listener) {
    }

    public void showAd(Activity activity, int id, AdListener listener) {
    }

    public interface FullScreenAdListener {
        void onAdLoaded();

        void onAdClose();
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClose();
    }

    public interface AdListener {
        void onAdShow();

        void onAdClose();
    }
}
