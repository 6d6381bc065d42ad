/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  the login page's look; there is no SDK page here, so the builder keeps nothing. */
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

public class AuthUIConfig {
    public static class Builder {
        public Builder setCheckboxHidden(boolean v) {
            return this;
        }

        public Builder setNavHidden(boolean v) {
            return this;
        }

        public Builder setNavReturnImgWidth(int v) {
            return this;
        }

        public Builder setNavColor(int v) {
            return this;
        }

        public Builder setNavTextColor(int v) {
            return this;
        }

        public Builder setNavReturnImgPath(String v) {
            return this;
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType v) {
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            return this;
        }

        public Builder setLogoImgPath(String v) {
            return this;
        }

        public Builder setLogoWidth(int v) {
            return this;
        }

        public Builder setLogoHeight(int v) {
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            return this;
        }

        public Builder setSloganTextSize(int v) {
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            return this;
        }

        public Builder setStatusBarColor(int v) {
            return this;
        }

        public Builder setLightColor(boolean v) {
            return this;
        }

        public Builder setStatusBarHidden(boolean v) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int v) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int base, int color) {
            return this;
        }

        public Builder setPrivacyMargin(int v) {
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            return this;
        }

        public Builder setPageBackgroundPath(String v) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
