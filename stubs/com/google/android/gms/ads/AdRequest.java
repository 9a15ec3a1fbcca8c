// Stand-in for the ads SDK's ad request, which is not served here; an ad service is not rebuilt.
// The stand-in AdView loads no ad, so the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The device id is dropped here, whereas the real builder records it so that the device is
         * served test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
