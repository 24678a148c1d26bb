// Stand-in for Google Mobile Ads: an Ad Manager request with its custom targeting.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public final class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest(Bundle customTargeting) {
        super(customTargeting);
    }

    public static final class Builder extends AdRequest.Builder {

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putString(key, TextUtils.join(",", values));
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting);
        }
    }
}
