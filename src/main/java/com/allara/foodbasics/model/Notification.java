/*
 * Turns a notification payload into one navigation action and reports whether it started.
 * openNotification checks the link fields in a fixed priority order (url, ext_url, android_url,
 * postal_code_url, then app_section) and acts only on the first one that is non-null. Web links
 * open in the in-app web view through WebViewActivity. An external link opens in the system viewer
 * through a PendingIntent. App sections route to sign-in, to the splash screen's section launcher
 * or to the contest screen, and every launch failure is caught and returned as false.
 */
package com.allara.foodbasics.model;

import app.App;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.plus.ContestActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;

import drabezo.AppPreferences;

public class Notification {

    private String url;
    private String ext_url;
    private String android_url;
    private String app_section; // "coupon", "flyer", "contest", "account_creation"
    private String postal_code_url;


    /**
     * Returns true only when a branch was taken and its launch did not throw. False means no field
     * was set, or the action was refused or failed, so callers can fall back to something else.
     */
    public boolean openNotification(Context context){
        // open in internal web view
        if (url != null){
            try{
                WebViewActivity.sendPendingWebView(context, url);
            }catch (Exception e){
                return false;
            }
        } else if (ext_url != null){
            // open the external url
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            String inputURL = ext_url;
            inputURL = inputURL.startsWith("http") ? inputURL : String.format("http://%s", inputURL);
            intent.setData(Uri.parse(inputURL));
            try{
                // Android 12 (API 31, S) and later require every PendingIntent to state its
                // mutability, so FLAG_IMMUTABLE is passed there and no flags on older releases.
                PendingIntent i = PendingIntent.getActivity(
                        context,
                        0 /* requestCode */,
                        intent,
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                                PendingIntent.FLAG_IMMUTABLE
                                : 0
                );
                i.send();
            } catch (Exception e){
                return false;
            }
        } else if (android_url != null){
            // open in internal web view
            try{
                WebViewActivity.sendPendingWebView(context, android_url);
            } catch (Exception e){
                return false;
            }
        } else if (postal_code_url != null){
            // open in internal web view
            try{
                WebViewActivity.sendPendingWebView(context, postal_code_url);
            } catch (Exception e){
                return false;
            }
        } else if (app_section != null){
            // create a new intent to the handling activity
            switch (app_section){
                case "account_creation":
                    // Sign-in is offered only to a signed-out user; a signed-in user gets false
                    // because there is no account to create.
                    if(!App.isSignedIn()){
                        try{
                            SignInActivity.start(context, false);
                        } catch (Exception e){
                            return false;
                        }
                    } else {
                        return false;
                    }
                    break;
                case "coupon":
                    // open the coupon fragment
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(context);
                    }
                    // With a stored store id of 0, the coupon section is not opened and false is
                    // returned.
                    if(AppPreferences.instance.getStoreId() == 0) return false;
                    try{
                        SplashActivity.launchSection(context, NavigationItem.COUPON.getId());
                    } catch (Exception e){
                        return false;
                    }
                    break;
                case "flyer":
                    // open the flyer fragment
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(context);
                    }
                    // Same rule as for coupons: a stored id of 0 stops the flyer section from
                    // opening.
                    if(AppPreferences.instance.getStoreId() == 0)  return false;
                    try{
                        SplashActivity.launchSection(context, NavigationItem.FLYER.getId());
                    } catch (Exception e){
                        return false;
                    }
                    break;
                case "contest":
                    // open the contest activity
                    try{
                        Intent intentTemp =  new Intent(context, ContestActivity.class);
                        // NEW_TASK is needed to start an activity from a context that is not an
                        // Activity, and this method accepts any Context.
                        intentTemp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        PendingIntent i = PendingIntent.getActivity(
                                context,
                                0 /* requestCode */,
                                intentTemp,
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                                        PendingIntent.FLAG_IMMUTABLE
                                        : 0
                        );
                        i.send();
                    } catch (Exception e){
                        return false;
                    }
                    break;
                default:
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

}
