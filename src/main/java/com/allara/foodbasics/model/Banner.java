/*
 * Holds one banner as deserialized by Gson from the snake_case keys on its fields, and decides
 * which of its alternative images and targets apply. Images and targets are each picked by a fixed
 * priority: the generic url and media come first, then the ext_, android_ and postal-code
 * variants, with app_section last and used only as a target. getRelevantMedia accepts the
 * postal-code image only when the current store's postal code is in the list. openRelevantUrl
 * walks the same target order as getRelevantUrl, launches a screen for the first target that is
 * set, and then logs the click with the media and target that were chosen.
 */
package com.allara.foodbasics.model;

import app.App;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.feature.plus.ContestActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.google.gson.annotations.SerializedName;
import com.metro.foodbasics.R;

import app.ui.AnalyticsHelper;

import config.AppConfigProvider;

import validation.InputChecker;
import util.MapsLauncher;

public class Banner {
    @SerializedName(value = "ext_media")
    private String externalMedia;

    @SerializedName(value = "ext_url")
    private String externalUrl;

    @SerializedName(value = "android_media")
    private String androidMedia;

    @SerializedName(value = "android_url")
    private String androidUrl;

    @SerializedName(value = "postal_code_media")
    private String postalCodeMedia;

    @SerializedName(value = "postal_code_url")
    private String postalCodeUrl;

    /**
     * Compared against the current store's postal code, ignoring spaces, hyphens and letter case.
     */
    @SerializedName(value = "postal_codes")
    private String[] postalCodes;

    @SerializedName(value = "app_section")
    private String appSection;

    @SerializedName(value = "url")
    private String url;

    @SerializedName(value = "media")
    private String media;

    /**
     * Analytics label: the first non-null of url, externalUrl, androidUrl and postalCodeUrl, in
     * the same order openRelevantUrl tries them, else appSection itself. An app-section banner
     * therefore logs its section name, such as coupon, and a banner with nothing set logs null.
     */
    private String getRelevantUrl() {
        return this.url != null ? this.url : this.externalUrl != null ?  this.externalUrl : this.androidUrl != null ? this.androidUrl : this.postalCodeUrl != null ? this.postalCodeUrl : this.appSection;
    }

    public String getAndroidMedia() {
        return androidMedia;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAppSection() {
        return appSection;
    }

    public String getExternalMedia() {
        return externalMedia;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getMedia() {
        return media;
    }

    public String getPostalCodeMedia() {
        return postalCodeMedia;
    }

    public String getPostalCodeUrl() {
        return postalCodeUrl;
    }

    public String[] getPostalCodes() {
        return postalCodes;
    }

    /**
     * Returns the first non-null of media, externalMedia and androidMedia. The postal-code image
     * is considered only when all three are null, and null results when nothing applies.
     */
    public String getRelevantMedia(Context context) {
        if (this.media != null) return this.media;
        if (this.externalMedia != null) return this.externalMedia;
        if (this.androidMedia != null) return this.androidMedia;
        // Both the image and the postal-code list are needed, so a banner with postalCodeMedia but
        // no list never shows that image.
        if (this.postalCodeMedia != null && this.postalCodes != null) {
            Store currentStore = AppConfigProvider.getCurrentStore(context);
            boolean validLocation = false;
            // With no current store, no address or no postal code, validLocation stays false and
            // the method falls through to null.
            if (currentStore != null && currentStore.getAddress() != null && currentStore.getAddress().getPostalCode() != null) {
                for(String postalCode : this.postalCodes) {
                    // Both sides drop hyphens and spaces before a case-insensitive compare, so
                    // list entry "m5v-2t6" and store code "M5V 2T6" both reduce to m5v2t6 and
                    // match.
                    if(postalCode.replaceAll("[- ]", "").equalsIgnoreCase(currentStore.getAddress().getPostalCode().replaceAll("[- ]", ""))) {
                        validLocation = true;
                        break;
                    }
                }
            }
            if (validLocation) return this.postalCodeMedia;
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Opens the first target that is set: url, androidUrl and postalCodeUrl go to the in-app web
     * view, externalUrl goes to MapsLauncher, and app_section maps to a screen. postalCodeUrl is
     * opened without consulting postalCodes.
     */
    public void openRelevantUrl(Activity activity) {
        if (this.url != null) {
            WebViewActivity.startWebView(activity, null, this.url);
        } else if (this.externalUrl != null) {
            MapsLauncher.open(activity, this.externalUrl);
        } else if (this.androidUrl != null) {
            WebViewActivity.startWebView(activity, null, this.androidUrl);
        }  else if (this.postalCodeUrl != null) {
            WebViewActivity.startWebView(activity, null, this.postalCodeUrl);
        } else if (this.appSection == null) {
            // Nothing to open, so nothing is logged either
            return;
        } else {
            // An unknown section opens nothing but still reaches the analytics logging below.
            // Coupon and flyer do the same when the activity is not a NavigationActivity.
            switch (this.appSection) {
                case "account_creation":
                    // A user who is already signed in gets no screen, but the click is still
                    // logged.
                    if (!App.isSignedIn()) {
                        SignInActivity.start(activity, false);
                    }
                    break;
                case "coupon":
                    if (activity instanceof NavigationActivity) {
                        ((NavigationActivity) activity).navigateTo(NavigationItem.COUPON);
                    }
                    break;
                case "flyer":
                    if (activity instanceof NavigationActivity) {
                        ((NavigationActivity) activity).navigateTo(NavigationItem.FLYER);
                    }
                    break;
                case "contest":
                    activity.startActivity(new Intent(activity, ContestActivity.class));
                    break;
                default:
                    break;
            }
        }
        // Logging runs after navigation on every path except the early return. It uses the
        // context-dependent media choice, so a postal-code image is reported only when the store
        // matches.
        String media = getRelevantMedia(activity);
        // A media value that InputChecker treats as blank, or a null one, is logged as an empty
        // string rather than null.
        AnalyticsHelper.logEvent(activity, activity.getString(R.string.CATEGORY_banner), (InputChecker
                .isNotBlank(media) ? media : null) == null ? "" : media, getRelevantUrl());
        // The action string is formatted with the same target used as the event label and recorded
        // under the home event.
        AnalyticsHelper.logAction(activity, activity.getString(R.string.ACTION_banner_click, getRelevantUrl()), R
                .string.EVENT_home);
    }

    public void setAndroidMedia(String androidMedia) {
        this.androidMedia = androidMedia;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAppSection(String appSection) {
        this.appSection = appSection;
    }

    public void setExternalMedia(String externalMedia) {
        this.externalMedia = externalMedia;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setPostalCodeMedia(String postalCodeMedia) {
        this.postalCodeMedia = postalCodeMedia;
    }

    public void setPostalCodeUrl(String postalCodeUrl) {
        this.postalCodeUrl = postalCodeUrl;
    }

    public void setPostalCodes(String[] postalCodes) {
        this.postalCodes = postalCodes;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
