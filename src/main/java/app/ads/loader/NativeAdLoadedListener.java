/*
 * Fills the NativeAdView held by a MyNativeAdView with a newly loaded native ad and makes it the
 * view's only child. The handler first hides the shimmer, makes the asset backgrounds transparent
 * and sets text colours. It then registers each asset view with the NativeAdView and either fills
 * or hides each one, depending on whether the ad supplies that asset, before binding the ad. Media
 * is touched only for the ad_dialog and larger_dialog_layout layouts. A lifecycle callback is
 * attached only when the media's video controller a() returns true.
 */
package app.ads.loader;

import android.content.Context;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrovan.glitchvideo.glitchvideomaker.ads.MyNativeAdView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyNativeAdView view;
    public final Context context;

    public NativeAdLoadedListener(MyNativeAdView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        MyNativeAdView view = this.view;
        Context context = this.context;
        ShimmerFrameLayout shimmerLayout = view.shimmerLayout;
        // The shimmer is stopped and hidden only while it is shown, so a second load does not
        // repeat this step.
        shimmerLayout.hideShimmer();
        // The NativeAdView is taken from the holder, not inflated, so every load rewrites the same
        // child views.
        NativeAdView nativeAdView = view.adView;
        // Each asset view gets a transparent background in place of the layout's own background
        // before content is written.
        nativeAdView.findViewById(R.id.ad_app_icon).setBackgroundResource(android.R.color.transparent);
        nativeAdView.findViewById(R.id.ad_headline).setBackgroundResource(android.R.color.transparent);
        nativeAdView.findViewById(R.id.ad_advertiser).setBackgroundResource(android.R.color.transparent);
        nativeAdView.findViewById(R.id.ad_body).setBackgroundResource(android.R.color.transparent);
        nativeAdView.findViewById(R.id.ad_stars).setBackgroundResource(android.R.color.transparent);
        // Only these two layout ids count as having a media_view. The same test guards registering
        // and filling the media view below, so all three checks must stay in step.
        if (view.layoutId == R.layout.ad_dialog || view.layoutId == R.layout.larger_dialog_layout) {
            nativeAdView.findViewById(R.id.media_view).setBackgroundResource(android.R.color.transparent);
        }
        ((TextView) nativeAdView.findViewById(R.id.ad_headline)).setTextColor(context.getResources().getColor(R.color.black));
        ((TextView) nativeAdView.findViewById(R.id.ad_advertiser)).setTextColor(context.getResources().getColor(R.color.black));
        ((TextView) nativeAdView.findViewById(R.id.ad_body)).setTextColor(context.getResources().getColor(R.color.black));
        ((Button) nativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(context.getResources().getColor(R.color.white));
        nativeAdView.findViewById(R.id.ad_call_to_action).setBackgroundResource(R.drawable.button_click);
        // The getters used further down return the views registered here, so these calls must run
        // before the fill-in steps.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        if (view.layoutId == R.layout.ad_dialog || view.layoutId == R.layout.larger_dialog_layout) {
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.media_view));
        }
        TextView headlineView = (TextView) nativeAdView.getHeadlineView();
        // The cast assumes every ad delivered here is a y90 and would throw ClassCastException
        // otherwise. A RemoteException is handed to h1.h and leaves headline null, which setText
        // shows as empty.
        y90 loadedAd = (y90) ad;
        String headline;
        try {
            headline = loadedAd.a.t();
        } catch (RemoteException e) {
            h1.h("", e);
            headline = null;
        }
        headlineView.setText(headline);
        // A missing body or call-to-action becomes INVISIBLE and keeps its space, while a missing
        // icon, rating or advertiser below becomes GONE and collapses.
        if (ad.b() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(ad.b());
        }
        if (ad.c() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(ad.c());
        }
        // The icon drawable is read from c_4.b on the y90, and a null c_4 hides the icon.
        if (loadedAd.c_4 == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(loadedAd.c_4.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // A non-null value is unboxed with floatValue(), so for example 4.5 becomes
        // setRating(4.5f).
        if (ad.e() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.e().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.a() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.a());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The media content is set on the looked-up media_view, the same view registered above
        // through setMediaView.
        if (view.layoutId == R.layout.ad_dialog || view.layoutId == R.layout.larger_dialog_layout) {
            if (ad.d() == null) {
                nativeAdView.getMediaView().setVisibility(View.INVISIBLE);
            } else {
                ((MediaView) nativeAdView.findViewById(R.id.media_view)).setMediaContent(ad.d());
                nativeAdView.getMediaView().setVisibility(View.VISIBLE);
            }
        }
        // Binding comes after every asset is filled or hidden, so the ad is attached to a complete
        // view.
        nativeAdView.setNativeAd(ad);
        // An ad without media content has no video to follow.
        if (ad.d() != null) {
            // The cast to bv must hold for any non-null media content, and the controller comes
            // from its a().
            VideoController videoController = ((bv) ad.d()).a();
            if (videoController.a()) {
                videoController.setVideoLifecycleCallbacks(new VideoLifecycleCallback(view));
            }
        }
        // removeAllViews must come first: if adView is already a child here, adding it again would
        // throw, since a view can have only one parent.
        view.removeAllViews();
        view.addView(nativeAdView);
    }
}
