/*
 * Robolectric tests of the app's native ad views and app-open ad flow. HeldAd subclasses AppOpenAd
 * to record the activity given to show and the FullScreenContentCallback it received. A test can
 * place it in AppOpenAdLoader.appOpenAd or AppOpenManager.appOpenAd and then fire the callback by
 * hand. Native ad tests queue an ad with AdLoader.setNextAdForTest before building MyNativeAdView
 * or NativeAd, then idle the main looper so the result reaches the view. The shimmer test queues
 * no ad.
 */
package com.syrovan.glitchvideo.glitchvideomaker.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.facebook.shimmer.Shimmer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.syrovan.glitchvideo.glitchvideomaker.activity.AdsHelper;
import com.syrovan.glitchvideo.glitchvideomaker.activity.MainActivity;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoListActivity_A;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.ads.loader.AppOpenAdLoader;
import c.g.b.b.g.a.y90;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Records where it was shown and the callback it was given. */
    static class HeldAd extends AppOpenAd {
        /**
         * Kept so the test can call the callback's methods itself after show.
         */
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            // Stored, not forwarded, so nothing happens until the test invokes the callback.
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Only records the activity; nothing is drawn.
            shownOn = activity;
        }
    }

    @Test
    public void nativeAdViewStopsShimmerThreeSecondsAfterNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyNativeAdView view = new MyNativeAdView(activity, null);
        // One 10 s sweep: Robolectric cuts endless animations short, so only the stop can end it
        // sooner. A paused Choreographer keeps its frames from moving the clock on by themselves.
        ShadowChoreographer.setPaused(true);
        // A single 10000 ms sweep with no repeats means only a stop can end the shimmer within the
        // next few seconds.
        view.shimmerLayout.setShimmer(new Shimmer.AlphaHighlightBuilder().setDuration(10000).setRepeatCount(0).build());
        activity.setContentView(view);
        // Attaching the view starts the shimmer.
        assertTrue(view.shimmerLayout.isShimmerStarted());

        // At 2500 ms the shimmer still runs, and at 3500 ms it has stopped, which brackets the
        // expected 3000 ms stop.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(view.shimmerLayout.isShimmerStarted());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(view.shimmerLayout.isShimmerStarted());
    }

    @Test
    public void loadedNativeAdFillsAndReplacesTheSkeleton() {
        // The three strings are expected back in the headline, body and call-to-action views.
        AdLoader.setNextAdForTest(new y90("Glitch FX", "Make your clips glitch", "Get it"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyNativeAdView view = new MyNativeAdView(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Once loaded, the skeleton is replaced, leaving adView as the only child.
        assertEquals(1, view.getChildCount());
        assertSame(view.adView, view.getChildAt(0));
        assertEquals("Glitch FX", ((TextView) view.adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Make your clips glitch", ((TextView) view.adView.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Get it", ((TextView) view.adView.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void nativeAdsWithoutMediaContentStillFillTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        y90 ad = new y90("Glitch FX", "Make your clips glitch", "Get it");
        // With media set to null, the ad has no media content.
        ad.media = null;
        AdLoader.setNextAdForTest(ad);
        MyNativeAdView view = new MyNativeAdView(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(view.adView, view.getChildAt(0));

        // The same ad is queued again because each view's load takes one queued ad.
        AdLoader.setNextAdForTest(ad);
        NativeAd container = new NativeAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals("Get it", ((TextView) container.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void aHeldAdThatFailsToShowLetsTheHomeScreenGoOnAndIsDropped() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeldAd ad = new HeldAd();
        // The held ad goes into the loader's static holder before the create tap.
        AppOpenAdLoader.appOpenAd = ad;
        home.findViewById(R.id.create).performClick();
        // Tapping create shows the held ad on the home screen instead of moving on straight away.
        assertSame(home, ad.shownOn);

        // When showing fails, the home screen must start VideoListActivity_A and clear the holder,
        // so the same ad is not shown again.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
        assertEquals(VideoListActivity_A.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppOpenAdLoader.appOpenAd);
    }

    @Test
    public void heldAppOpenAdShowsWhenAnActivityStartsAndIsDroppedOnDismiss() {
        // Right after construction and an idle, the manager holds no ad.
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);

        HeldAd ad = new HeldAd();
        manager.appOpenAd = ad;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting a new activity while the manager holds an ad shows it on that activity.
        assertSame(activity, ad.shownOn);
        ad.callback.c();
        // isShowingAd is a static flag: it must be true between the two callback calls, and after
        // the second it must be false with the held ad dropped.
        assertTrue(AppOpenManager.isShowingAd);
        ad.callback.a();
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);

        HeldAd interstitial = new HeldAd();
        AppOpenAdLoader.appOpenAd = interstitial;
        // showInterstitial takes its ad from AppOpenAdLoader.appOpenAd, shows it on the current
        // activity and clears the holder.
        AdsHelper.showInterstitial();
        assertSame(activity, interstitial.shownOn);
        assertNull(AppOpenAdLoader.appOpenAd);
    }
}
