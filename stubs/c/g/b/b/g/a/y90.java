// Stand-in for Google Mobile Ads' internal native ad: the one kind of NativeAd the app's files
// read. a gives the headline (t()), c_4 is the icon (or null); the stand-in never makes one
// itself, only a test does, to hand it to AdLoader.setNextAdForTest.
package c.g.b.b.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class y90 extends NativeAd {
    public final Assets a;
    public Icon c_4;
    public final String body;
    public final String callToAction;
    public String advertiser;
    public Double starRating;
    public bv media = new bv();

    public y90(String headline, String body, String callToAction) {
        this.a = new Assets(headline);
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String a() {
        return advertiser;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public MediaContent d() {
        return media;
    }

    @Override
    public Double e() {
        return starRating;
    }

    /** The ad's engine, as far as the files read it: t() = the headline. */
    public static final class Assets {
        private final String headline;

        public Assets(String headline) {
            this.headline = headline;
        }

        public String t() throws RemoteException {
            return headline;
        }
    }

    /** The SDK's NativeAd.Image: b = its drawable. */
    public static final class Icon {
        public final Drawable b;

        public Icon(Drawable b) {
            this.b = b;
        }
    }
}
