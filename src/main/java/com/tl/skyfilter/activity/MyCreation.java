/*
 * Shows a two-column grid of the image files found in the app's creation folder, and lets the user
 * zoom, share, set as wallpaper or delete each one. onCreate picks a banner ad network, clears and
 * refills the static imagePaths list from disk, then passes that same list object to
 * CreationAdapter. The adapter reports actions through CreationActionListener with a position, and
 * every action reads its file path from imagePaths at that index. onDelete removes from the list
 * and then tells the adapter to refresh.
 */
package com.tl.skyfilter.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.R;
import com.tl.skyfilter.adapter.CreationAdapter;
import com.tl.skyfilter.util.ShareConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation extends AppCompatActivity implements CreationAdapter.CreationActionListener {


    /**
     * Static, so it outlives any one instance of the screen; onCreate clears it before loading so
     * entries from an earlier visit are not repeated.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public LinearLayout noImageLayout;
    CreationAdapter adapter;
    RecyclerView recyclerView;
    RelativeLayout bannerContainer;
    AdManager adsHelper;
    private ImageView closeButton;
    private ImageView zoomImageView;

    /**
     * Converts the display width from pixels to density-independent units for an anchored adaptive
     * banner; for example, 1080 px at density 2.625 gives 411 dp after truncation.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Adds to imagePaths each file directly inside parentDir that is larger than 1024 bytes and
     * whose path contains .jpg, .png or .jpeg anywhere. listFiles returns null when the directory
     * is missing or unreadable, which takes the else branch and leaves the list as it was. The
     * backward loop order has no effect on the result, because the list is sorted afterwards.
     */
    private void loadImages(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);
                if (file.length() > 1024 && (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg"))) {
                    imagePaths.add(path);
                }
                System.out.println(path);
            }
            // Sorting by full path and then reversing gives descending string order; for example,
            // a1.jpg, b2.png and a3.jpg end up as b2.png, a3.jpg, a1.jpg.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Builds the AdMob banner at the adaptive size from getAdSize with the unit id from AdManager,
     * requests an ad, and adds the view to bannerContainer right away, before any ad has arrived.
     */
    @SuppressLint("MissingPermission")
    public void loadAdMobBanner() {
        com.google.android.gms.ads.AdView bannerAdView;
        bannerAdView = new com.google.android.gms.ads.AdView(this);
        bannerAdView.setAdSize(getAdSize());
        bannerAdView.setAdUnitId(adsHelper.getAdId(AdManager.ADMOB_BANNER_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerContainer.addView(bannerAdView);
    }

    /**
     * Facebook counterpart of loadAdMobBanner with a fixed 50 dp banner height; here the view is
     * added to the container before loadAd is called.
     */
    public void loadFbBanner() {
        AdView adView;
        adView = new AdView(this, adsHelper.getAdId(AdManager.FB_BANNER_ID), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Decodes the file in full ARGB_8888 colour, installs it as the system wallpaper, then
     * suggests half the screen's pixel size as the desired dimensions; for example, a 1080 x 2340
     * screen suggests 540 x 1170. An IOException skips the toast and is only printed.
     */
    @SuppressLint("WrongConstant")
    public void setWallpaper(String imagetitle, String imagepath) {

        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(imagepath, options));
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);

            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the image at position through the system share chooser, along with a store link built
     * from the package name. From API 23 the file goes out as a content URI from the FileProvider
     * whose authority is the package name plus .provider; on older versions a plain file URI is
     * used.
     */
    @Override
    public void onShare(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? FileProvider.getUriForFile(
                this,
                this.getPackageName() + ".provider",
                new File(imagePaths.get(position)))
                : Uri.fromFile(new File(imagePaths.get(position)));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));

    }

    /**
     * Shows the image at position in an untitled, full-screen dialog sized to the display's pixel
     * dimensions, loading the image from the path string parsed as a URI.
     */
    @Override
    public void onAdCompleted(int position) {
        Dialog zoomDialog = new Dialog(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must be requested before setContentView below, or the call throws.
        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoomDialog.cancel();
        // Hides the status bar while the dialog shows.
        zoomDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        zoomDialog.setContentView(R.layout.creationzoom);
        // The window takes the full display in pixels.
        zoomDialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        zoomImageView = zoomDialog.findViewById(R.id.iv_creationzoom);
        zoomImageView.setImageURI(Uri.parse(imagePaths.get(position)));
        zoomDialog.show();
    }

    /**
     * Asks for confirmation, and only on Yes calls setWallpaper with the path at position;
     * position is final so the click listener can still read it after this method returns.
     */
    @Override
    public void onSetAsWallpaper(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you Wanna set This image As Wallpaper ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setWallpaper("Name Art", imagePaths.get(position));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.setCancelable(true);
            }
        });
        builder.show();
    }

    /**
     * Order matters here: the no-title feature comes before setContentView, views are looked up
     * only after it, and imagePaths is refilled before the empty-state view is chosen and before
     * the adapter is built.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as in the dialog above.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_creation);
        adsHelper = new AdManager(this);

        bannerContainer = findViewById(R.id.banner_container);

        // 0 selects AdMob ads, 1 Facebook Audience Network ads
        if (adsHelper.getAdsStatus() == 0)
            loadAdMobBanner();
        else if (adsHelper.getAdsStatus() == 1)
            loadFbBanner();


        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCreation.this.onBackPressed();
            }
        });
        this.noImageLayout = findViewById(R.id.noimage);
        imagePaths.clear();
        // If this folder is missing, loadImages leaves the list empty and the empty-state layout
        // is shown just below.
        loadImages(new File((ShareConstants.baseDir + "/" + ShareConstants.appFolder + "/" + ShareConstants.creationFolder)));

        if (imagePaths.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
        } else {
            noImageLayout.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MyCreation.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CreationAdapter(MyCreation.this, MyCreation.this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    /**
     * After the user confirms, deletes the file if it still exists, removes its path from
     * imagePaths and refreshes the whole adapter. When the last image is removed, the empty-state
     * layout becomes visible again.
     */
    @Override
    public void onDelete(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int which) {
                Log.e("DATA_SEIZE : ", imagePaths.size() + " == " + position);
                File file = new File(imagePaths.get(position));
                if (file.exists()) file.delete();
                // The list entry is removed even when the file was already gone. Removing shifts
                // every later entry down by one, so the whole data set is refreshed rather than a
                // single item.
                imagePaths.remove(position);
                adapter.notifyDataSetChanged();
                if (imagePaths.size() == 0)
                    noImageLayout.setVisibility(View.VISIBLE);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


}
