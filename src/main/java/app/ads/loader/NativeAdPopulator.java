/*
 * Inflates a new NativeAdView from ad_unified for each loaded native ad, fills it and makes it the
 * only child of the app's NativeAd container, which is made visible first.
 * populateUnifiedNativeAdView registers the asset views, writes or hides each asset, and binds the
 * ad with setNativeAd. When the media's video controller a() returns true, it then attaches a
 * NativeVideoCallback for the container. No media view is registered here.
 */
package app.ads.loader;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.g.b.b.a.z.b.h1;
import c.g.b.b.g.a.bv;
import c.g.b.b.g.a.y90;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrovan.glitchvideo.glitchvideomaker.ads.NativeAd;

public class NativeAdPopulator implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    /**
     * Two NativeAd types meet here: this field is the app's container view group, while the
     * listener's argument is the SDK ad, hence the fully qualified SDK name.
     */
    public final NativeAd nativeAd;
    public final Activity activity;

    public NativeAdPopulator(NativeAd nativeAd, Activity activity) {
        this.nativeAd = nativeAd;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd adData) {
        nativeAd.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so the root's layout_ attributes are not applied and
        // addView below gives it the container's default params.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        populateUnifiedNativeAdView(adData, adView);

        // Each load replaces whatever the container showed, so only the newest ad stays.
        nativeAd.removeAllViews();
        nativeAd.addView(adView);
    }

    /**
     * The parameter nativeAd shadows the field: inside this method nativeAd is the SDK ad, and
     * this.nativeAd is the container.
     */
    private void populateUnifiedNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        ImageView iconView = (ImageView) adView.findViewById(R.id.ad_app_icon);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(iconView);
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) adView.getHeadlineView();
        // The cast assumes the SDK ad is a y90. A RemoteException is passed to h1.h and leaves
        // headline null, which setText shows as empty.
        y90 loadedAd = (y90) nativeAd;
        String headline = null;
        try {
            headline = loadedAd.a.t();
        } catch (RemoteException e) {
            h1.h("", e);
        }
        headlineView.setText(headline);

        // Both branches set the icon's visibility, and the c_4 check further down overwrites it,
        // so that later check decides the final state.
        if (adView.getIconView() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }

        // Missing body and call-to-action become INVISIBLE, keeping their space in the layout.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.c());
        }

        // The drawable comes from c_4.b on the y90, and a null c_4 hides the icon with GONE.
        if (loadedAd.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(loadedAd.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Unlike NativeAdLoadedListener, a missing rating or advertiser is INVISIBLE here, so its
        // space is kept rather than collapsed.
        if (nativeAd.e() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // An ad without media content has no video controller to follow.
        if (nativeAd.d() == null) {
            return;
        }
        // The cast to bv assumes that class for every non-null media content, and the controller
        // comes from its a().
        VideoController vc = ((bv) nativeAd.d()).a();

        if (vc.a()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new NativeVideoCallback(this.nativeAd));
        }
    }
}
