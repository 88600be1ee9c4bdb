/*
 * Runs the launch sequence. On Android 6.0 and later it first asks for storage and camera
 * permissions. It then sets ad test-device options and checks in-app purchases through the Play
 * Billing client to set the VIP flag. Next it fetches an ad configuration over HTTP with Volley,
 * which picks Google or Facebook ads and stores their unit ids in AdManager. After a fixed delay
 * it shows an app-open ad or launches StartActivity directly. Request failures open a dialog whose
 * retry button repeats the fetch.
 */
package com.tl.skyfilter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.onesignal.OneSignal;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.FbInterstitialManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.tl.skyfilter.GoogleFbAds.OpenAds;
import com.tl.skyfilter.MyApplication;
import com.tl.skyfilter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Log tag for the ad-configuration request and its parse errors.
     */
    String tag = "SplashScreen";
    ArrayList<?> items = new ArrayList<>();

    /**
     * Created in initAds; the billing callback writes the VIP flag through it and loadAdConfig
     * saves the fetched ids and status through it.
     */
    AdManager adManager;
    /**
     * Created at the end of initAds. The delayed step in loadAdConfig and this object's close
     * listener are the two ways the splash moves on to StartActivity.
     */
    OpenAds openAds;
    MyApplication app;

    /**
     * Used only for the startup purchase query; purchases themselves are made from StartActivity.
     */
    private BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full OneSignal logging to logcat, with no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // requestWindowFeature must come before setContentView; Android rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);

        // Below API 23, permissions are granted at install time, so the runtime check is skipped
        // and startup goes straight to the ad setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            initAds();
        }
    }

    /**
     * Startup order: ad SDK test settings first, then an asynchronous billing connection whose
     * setup callback triggers loadAdConfig. The response handler in loadAdConfig dereferences
     * openAds, which is assigned at the end of this method.
     */
    private void initAds() {

        adManager = new AdManager(SplashActivity.this);
        app = MyApplication.getInstance();

        //    Fb Test

        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        // Registers one fixed device id with the Facebook Audience Network SDK so that device is
        // served test ads.
        AdSettings.addTestDevice("01d165bf-4087-4d86-aa16-efe8b66c1a2f");

        //Admob Test
        List<String> testDeviceIds = Arrays.asList("F877E5B817E03D48B986DA2395CAF1A7");
        // The AdMob test-device configuration is applied here, before MobileAds.initialize and any
        // ad request made later in loadAdConfig.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);



        // The billing builder needs a purchases listener; this one ignores updates because this
        // screen only queries existing purchases.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }
        };

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                String msg;
                Log.e("INAPP__Sp : ", "Call onBillingInitialized");
                // Every branch below ends in exactly one call to loadAdConfig, so the ad fetch
                // starts only after the VIP flag has been set.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("INAPP__Sp : ", "onBillingInitialized OKKK");
                    // Reads the in-app purchases the Play client already knows about, with no
                    // network round trip. An empty list means not VIP.
                    List<Purchase> list = billingClient.queryPurchases("inapp").getPurchasesList();
                    if (list.size() == 0) {
                        adManager.setVipMember(false);
                        Log.e("INAPP__Sp : ", "queryPurchases Size : " + list.size());
                        Log.e("INAPP__Sp : ", " Not Subcribe");
                    }

                    // The first purchase in state 1 (PURCHASED) sets VIP and stops the scan. Any
                    // other state, such as 2 (PENDING), sets VIP false but the scan continues.
                    // Example: states [2, 1] give false and then true, so VIP ends up true.
                    for (Purchase obj : list) {
                        if (obj.getPurchaseState() == 1) {
                            msg = "queryPurchases SUBCRIBE 1: " + obj.getPurchaseState();
                            adManager.setVipMember(true);
                            Log.e("INAPP__Sp : ", " Subcribe");
                            Log.e("INAPP__Sp : ", msg);
                            loadAdConfig();
                            return;
                        } else {
                            msg = "queryPurchases SUBCRIBE 2: " + obj.getPurchaseState();
                            Log.e("INAPP__Sp : ", msg);
                            adManager.setVipMember(false);
                            Log.e("INAPP__Sp : ", " Not Subcribe");
                        }
                    }

                    // No purchased item found
                    loadAdConfig();
                    return;
                } else {
                    // Any non-OK setup result, such as the billing service being unavailable, is
                    // treated as not VIP and startup continues.
                    Log.e("INAPP__Sp : ", "onBillingInitialized NOT OKKK");
                    adManager.setVipMember(false);
                    msg = "ERROR Not Subcribe";
                }
                Log.e("INAPP__Sp : ", msg);
                loadAdConfig();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        // OpenAds receives the application object. When its ad is closed, StartActivity is opened
        // and the splash finishes, so Back does not return here.
        openAds = new OpenAds(app, new OpenAds.OpenAdsListener() {
            @Override
            public void onAdClosed() {

                Intent i = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Collects every missing permission and requests them all in one dialog under code 111, which
     * onRequestPermissionsResult handles. If nothing is missing, startup continues at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ArrayList<String> errorMessages = new ArrayList<>();
            ArrayList<String> permissionsNeeded = new ArrayList<>();

            if (!addPermissionIfMissing(permissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                errorMessages.add("Read Storage");
            }
            if (!addPermissionIfMissing(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                errorMessages.add("Write Storage");
            }
            if (!addPermissionIfMissing(permissionsNeeded, Manifest.permission.CAMERA)) {
                errorMessages.add("CAMERA");
            }

            if (permissionsNeeded.size() > 0) {
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 111);
            } else {
                initAds();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        // Adds the permission to the list only if it is not yet granted. Returns true when it is
        // already granted; otherwise returns the rationale flag, which is false on a first request
        // or after "don't ask again" and true after an earlier plain denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) !=
                PackageManager.PERMISSION_GRANTED) {
            // Check for Rationale Option
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 111:
                // Code 111 is the batch requested in checkPermissions.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // All three entries are pre-filled as granted, so a permission left out of this
                // request (already granted earlier) still passes the check. Example: if only
                // CAMERA was requested and denied, CAMERA becomes -1 and the check fails.
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // Fill in the results of the request
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);


                // permissions and grantResults are parallel arrays. If both are empty, as when the
                // request is interrupted, every entry keeps its pre-filled granted value and
                // startup continues.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        )
                // All Permissions Granted
                {
                    initAds();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   // Permission Denied
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        // Any denial closes the splash without opening another screen.
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds a dialog with the custom no-internet layout. It cannot be cancelled, so the user must
     * choose retry, which repeats the configuration fetch, or not now, which closes the app
     * screen.
     */
    public void showNoInternetDialog(String title, String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_no_internet, null);
        TextView txt_retry = (TextView) dialogLayout.findViewById(R.id.btn_retry);
        TextView txt_notnow = (TextView) dialogLayout.findViewById(R.id.btn_notnow);
        TextView txt_title = (TextView) dialogLayout.findViewById(R.id.txt_title);
        TextView txt_msg = (TextView) dialogLayout.findViewById(R.id.txt_msg);
        txt_title.setText(title);
        txt_msg.setText(msg);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show(), once the dialog window exists, so the wrap-content size applies to it.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Retry creates a brand-new request and request queue through loadAdConfig.
                loadAdConfig();
            }
        });

        txt_notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    public void loadAdConfig() {
        // A GET request. The response listener runs on the main thread, so it can touch views and
        // start activities directly.
        StringRequest stringRequest = new StringRequest("https://203.0.113.10/game_store/service/ads/771", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(tag, response);
                try {
                    // Removes every occurrence of a fixed three-character sequence before parsing.
                    // getString and getJSONObject throw JSONException for any missing key, so one
                    // absent field skips all of the saves below.
                    JSONObject jsonRoot = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));
                    String statusCode = jsonRoot.getString("status");
                    String message = jsonRoot.getString("message");

                    JSONObject jsonChild = jsonRoot.getJSONObject("ads");
                    String g_app_id = jsonChild.getString("g_app_id");
                    String g_banner = jsonChild.getString("banner");
                    String g_interstrial = jsonChild.getString("interstrial");
                    String g_native = jsonChild.getString("gl_native_key");
                    String fb_banner = jsonChild.getString("fb_banner");
                    String fb_interstrial = jsonChild.getString("fb_interstrial");
                    String fb_native = jsonChild.getString("native");
                    String status = jsonChild.getString("ads_status");
                    String version = jsonChild.getString("version");
                    String moreapp_link = jsonChild.getString("more_app_id");
                    String g_open = jsonChild.getString("open_ads");
                    String f_key = jsonChild.getString("firebase_key");

                    // The status is stored as an int that StartActivity compares with 0 (Google)
                    // and 1 (Facebook).
                    adManager.setAdsStatus(Integer.parseInt(status));
                    adManager.saveAdIds(g_app_id, g_open, g_banner, g_interstrial, g_native,
                            fb_banner, fb_interstrial, fb_native, moreapp_link, f_key);
                    // Only "0" initialises AdMob, preloads its interstitial and fetches the
                    // app-open ad. Any other value preloads only the Facebook interstitial, and
                    // openAds is not fetched in that branch.
                    if (status.equals("0")) {   // Google Ads
                        MobileAds.initialize(SplashActivity.this);
                        InterstitialAdManager.getInstance().loadAd(SplashActivity.this);
                        openAds.fetchAd(adManager.getAdId(AdManager.KEY_OPEN_AD));
                    } else {                    // Facebook Ads
                        FbInterstitialManager.getInstance().loadAd(SplashActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(tag, e.toString());
                }

                // Scheduled even when parsing failed, so the splash always moves on about 3000 ms
                // after a response. It either shows the app-open ad, whose close listener opens
                // StartActivity, or opens StartActivity now.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        Log.e("AppOpenAd", " finish Handler ");
                        if (openAds.isAdAvailable()) {
                            // showFromSplash is a flag read inside OpenAds; it is set before each
                            // show decision.
                            openAds.showFromSplash = true;
                            openAds.showAdIfAvailable();
                        } else {
                            openAds.showFromSplash = false;
                            Intent i = new Intent(SplashActivity.this, StartActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }, 3000);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested
                // first or the NetworkError branch would take it. AuthFailureError and ServerError
                // are separate subclasses of VolleyError.
                if (error instanceof NoConnectionError) {
                    showNoInternetDialog("No Intenet Connection !", "Check your connection and \n try again.");
                } else if (error instanceof ServerError) {
                    showNoInternetDialog("Server Error !", "Check your connection and \n try again.");
                } else if (error instanceof AuthFailureError) {
                    showNoInternetDialog("Server Error !", "Check your connection and \n try again.");
                } else if (error instanceof NetworkError) {
                    showNoInternetDialog("Server Coonection Error !", "Check your connection and \n try again.");
                } else if (error instanceof TimeoutError) {
                    showNoInternetDialog("Connection Timeout error !", "Check your connection and \n try again.");
                } else {
                    showNoInternetDialog("Server Error !", "Check your connection and \n try again.");
                }
                Log.e(tag, error.toString());
            }
        });
        // Volley's policy arguments here are a 10-second initial timeout, one retry and a backoff
        // multiplier of 1.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10 * 1000, 1, 1));
        // Each call builds a new request queue and adds this single request to it.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
