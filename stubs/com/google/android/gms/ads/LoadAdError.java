// Stand-in for the mobile ads SDK's LoadAdError, written for this app: the error of a failed load (the stand-in's
// loads never fail).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
