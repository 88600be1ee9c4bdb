/*
 * Keeps the ad configuration in the private SharedPreferences file "ad_settings" and reads it back
 * with defaults. saveAdIds writes every ad id in one edit, and the ad managers and MoreAppsDialog
 * read them through getAdId. The VIP flag stored here is checked by the interstitial and app-open
 * managers before they load or show an ad. Each instance opens the same file, so short-lived
 * instances made per call all see the same values.
 */
package com.tl.skyfilter.GoogleFbAds;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings from the ad config, kept in SharedPreferences: the network (0 = AdMob, 1 = Facebook),
 * the ad ids and whether the no-ads item is owned.
 */
public class AdManager {
    /**
     * Preference keys. Callers pass these to getAdId, and saveAdIds writes under them.
     */
    public static final String ADMOB_APP_ID = "admob_app_id";
    public static final String KEY_OPEN_AD = "admob_open_id";
    public static final String ADMOB_BANNER_ID = "admob_banner_id";
    public static final String ADMOB_INTERSTITIAL_ID = "admob_interstitial_id";
    public static final String ADMOB_NATIVE_ID = "admob_native_id";
    public static final String FB_BANNER_ID = "fb_banner_id";
    public static final String FB_INTERSTITIAL_ID = "fb_interstitial_id";
    public static final String FB_NATIVE_ID = "fb_native_id";
    public static final String MORE_APPS_ID = "more_apps_id";
    public static final String FIREBASE_KEY = "firebase_key";
    public static final String IN_APP_PRODUCT_ID = "in_app_product_id";
    static final String NO_ADS_PRODUCT = "remove_ads";
    private static final String ADS_STATUS = "ads_status";
    private static final String VIP_MEMBER = "vip_member";

    private final SharedPreferences prefs;

    public AdManager(Context context) {
        prefs = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    /**
     * With nothing stored this returns 0, which the class comment maps to AdMob.
     */
    public int getAdsStatus() {
        return prefs.getInt(ADS_STATUS, 0);
    }

    public void setAdsStatus(int status) {
        prefs.edit().putInt(ADS_STATUS, status).apply();
    }

    /** The no-ads product has no config field: its id is NO_ADS_PRODUCT unless one was stored. */
    public String getAdId(String key) {
        // Any other key that was never saved gives "". For example, getAdId(IN_APP_PRODUCT_ID) on
        // an empty file gives "remove_ads", while getAdId(FB_BANNER_ID) gives "".
        return prefs.getString(key, IN_APP_PRODUCT_ID.equals(key) ? NO_ADS_PRODUCT : "");
    }

    public void saveAdIds(String appId, String openId, String bannerId, String interstitialId, String nativeId,
                          String fbBannerId, String fbInterstitialId, String fbNativeId, String moreAppsId,
                          String firebaseKey) {
        // All ten values go into one editor, so they are applied together. apply() writes to disk
        // in the background, but reads on the same file see the new values at once.
        prefs.edit().putString(ADMOB_APP_ID, appId).putString(KEY_OPEN_AD, openId)
                .putString(ADMOB_BANNER_ID, bannerId).putString(ADMOB_INTERSTITIAL_ID, interstitialId)
                .putString(ADMOB_NATIVE_ID, nativeId).putString(FB_BANNER_ID, fbBannerId)
                .putString(FB_INTERSTITIAL_ID, fbInterstitialId).putString(FB_NATIVE_ID, fbNativeId)
                .putString(MORE_APPS_ID, moreAppsId).putString(FIREBASE_KEY, firebaseKey).apply();
    }

    public void setVipMember(boolean vip) {
        prefs.edit().putBoolean(VIP_MEMBER, vip).apply();
    }

    /**
     * Stays false until setVipMember(true) is called, so ads load by default.
     */
    public boolean isVipMember() {
        return prefs.getBoolean(VIP_MEMBER, false);
    }
}
