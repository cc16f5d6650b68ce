// Stand-in for the mobile ads SDK's AdRequest, written for this app: an empty request (no network, no real ads).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
