/*
 * Full-screen callback tied to one AppOpenManager. Its a() clears the manager's held ad, lowers
 * the shared isShowingAd flag and asks the manager to load a fresh ad, and c() raises that flag.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.syrovan.glitchvideo.glitchvideomaker.ads.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;


    public AppOpenAdCallback(AppOpenManager manager) {

        this.manager = manager;
    }

    @Override
    public void a() {
        // Drop the shown ad and load the next one.
        manager.appOpenAd = null;
        // isShowingAd is reached through the class name, so it is static and shared by every
        // AppOpenManager, not only this one.
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
