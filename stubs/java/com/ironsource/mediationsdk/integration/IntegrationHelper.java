// Stand-in for ironSource's SDK, which no registry serves: its integration check, which here has
// no network adapters to check.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "ironSource stand-in: no mediation adapters in " + activity.getPackageName());
    }
}
