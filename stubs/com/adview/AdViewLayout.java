/*
 * Stand-in for the ad SDK's banner layout: the ad service is not rebuilt here. It is an empty
 * layout that shows no ad and fetches nothing.
 */
package com.adview;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdViewLayout extends RelativeLayout {

    public AdViewLayout(Activity context, String keyAdView) {
        super(context);
    }
}
