// Stand-in for Google Mobile Ads: told when an ad earns revenue (the stand-in service pays nothing).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
