/*
 * Builds the matching enter and exit animations for a view. Each plays a scale about the view's
 * centre together with a fade, over the platform's short animation time.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns.Dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The in-house full-screen ad's animations: it grows in from the centre and fades, and leaves
 * the same way back.
 */
public class LibAnimationLoader {

    public static AnimationSet getInAnimation(Context context) {
        return animation(context, 0.8f, 1.0f, 0.0f, 1.0f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return animation(context, 1.0f, 0.8f, 1.0f, 0.0f);
    }

    private static AnimationSet animation(Context context, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // Passing true makes both parts share the set's interpolator, so the scale and the fade
        // move in step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        // A duration set on the set applies to both of its children.
        set.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        return set;
    }
}
