// Stand-in for StartApp's SDK, which no registry serves: the ad that its listeners receive.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
