// Stand-in for Google Mobile Ads' LoadAdError: the error an ad load reports.
package com.google.android.gms.ads;

/**
 * Unlike the SDK, there is no getResponseInfo().
 */
public class LoadAdError extends AdError {
    /** The SDK's ERROR_CODE_NO_FILL: the request found no ad; the stand-in answers every load so. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The stand-in's answer to every load. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
