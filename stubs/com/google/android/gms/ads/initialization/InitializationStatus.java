// Stand-in for the mobile ads SDK's InitializationStatus, written for this app: carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
