// Stand-in for StartApp's SDK, which no registry serves: its start.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId) {
        Log.i("StartAppSDK", "init with app id " + appId);
    }
}
