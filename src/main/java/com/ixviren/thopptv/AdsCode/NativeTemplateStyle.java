package com.ixviren.thopptv.AdsCode;

/**
 * The look that a TemplateView gives its native ad; the Builder's style is the template's default.
 */
public class NativeTemplateStyle {

    public static class Builder {
        /**
         * The Builder holds no settings; build() always returns a new default style.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
