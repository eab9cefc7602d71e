// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here). An ad service is not
// rebuilt: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
