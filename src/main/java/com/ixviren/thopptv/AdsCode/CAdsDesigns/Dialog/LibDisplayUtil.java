/*
 * Reads the screen's size in pixels from the context's display metrics and returns it as a Point,
 * with the width as x and the height as y.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns.Dialog;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class LibDisplayUtil {

    /**
     * The screen's width and height in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
