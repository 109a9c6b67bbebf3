/*
 * Runs once when the process starts and stores the application context in a static field for other
 * code. It also creates an AppOpenManager and sets AppOpenAdLoader.adUnitId from a string
 * resource. It then runs one synchronized block on adsSettings.b that does one of three things. It
 * adds the listener to list a, hands the listener the result of adsSettings.a(), or sets flag d,
 * adds the listener and makes the startup calls in order.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import c.g.b.b.a.z.b.h1;
import c.g.b.b.e.b_2;
import c.g.b.b.g.a.cw;
import c.g.b.b.g.a.hs;
import c.g.b.b.g.a.kg0;
import c.g.b.b.g.a.kw;
import c.g.b.b.g.a.s60;
import c.g.b.b.g.a.vu;
import c.g.b.b.g.a.w60;
import c.g.b.b.g.a.wu;
import c.g.b.b.g.a.xu;
import c.g.b.b.g.a.yu;
import app.ui.DefaultCallback;
import app.ads.loader.AppOpenAdLoader;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.ads.AppOpenManager;

public class App extends Application {


    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // This is set before anything else in this method, so later code can read App.appContext,
        // as MainActivity's rate button does.
        appContext = App.this;
        new AppOpenManager(this);

        AppOpenAdLoader.adUnitId = appContext.getString(R.string.admob_interstitial_ad);

        // Mobile Ads SDK initialization
        DefaultCallback initListener = DefaultCallback.instance;
        yu adsSettings = yu.b();
        synchronized (adsSettings.b) {
            // Flag d is set below, before the startup calls run. While it stays true, any later
            // entry to this block only adds the listener to list a.
            if (adsSettings.d) {
                yu.b().a.add(initListener);
            } else if (adsSettings.e) {
                initListener.a(adsSettings.a());
            } else {
                adsSettings.d = true;
                yu.b().a.add(initListener);
                try {
                    if (s60.b == null) {
                        s60.b = new s60();
                    }
                    s60.b.a(this, null);
                    adsSettings.d(this);
                    adsSettings.c_4.j2(new xu(adsSettings));
                    adsSettings.c_4.J2(new w60());
                    adsSettings.c_4.h();
                    adsSettings.c_4.j1(null, new b_2<>(null));
                    kw.c(this);
                    cw<Boolean> initFlag = kw.n3;
                    if (!hs.d.c.a(initFlag) && !adsSettings.c().endsWith("0")) {
                        h1.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.g = new vu(adsSettings);
                        kg0.b.post(new wu(adsSettings, initListener));
                    }
                } catch (RemoteException e) {
                    h1.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

    }

}
