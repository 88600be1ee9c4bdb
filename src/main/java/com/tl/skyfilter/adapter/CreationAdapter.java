/*
 * Binds a list of saved image paths into a RecyclerView, one card per path with an image plus
 * share, delete and set-as buttons. Each click goes to the CreationActionListener with the
 * position captured at bind time. Tapping the image first shows an interstitial through one of two
 * ad managers, picked by AdManager, and reports onAdCompleted only once that ad has closed. The
 * path list is kept by reference, so the caller owns it and must notify the adapter after changing
 * it.
 */
package com.tl.skyfilter.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.FbInterstitialManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.tl.skyfilter.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {

    Context context;
    CreationActionListener listener;
    /**
     * The caller's list itself, not a copy: getItemCount and onBindViewHolder read it live, so
     * each entry must be a string Uri.parse accepts for ImageView.setImageURI.
     */
    ArrayList<String> paths;
    ArrayList<String> emptyItems = new ArrayList<>();
    SparseBooleanArray selection;
    AdManager adManager;

    public CreationAdapter(Context context, CreationActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
        selection = new SparseBooleanArray(emptyItems.size());
        adManager = new AdManager(context);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, final int position) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int width = dm.widthPixels;

        holder.image.setImageURI(Uri.parse(paths.get(position)));

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ad type 0 shows the Google interstitial, any other the Facebook one
                if(adManager.getAdsStatus() == 0)
                {
                    // The cast requires that the adapter was built with an Activity context; with
                    // any other Context the tap throws ClassCastException before an ad is shown.
                    InterstitialAdManager.getInstance().showInterstitial((Activity) context, new InterstitialAdManager.GoogleAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            // The position reaches the listener only from the close callback, so
                            // onAdCompleted runs after the ad is dismissed, not on the tap itself.
                            listener.onAdCompleted(position);
                        }
                    });
                }
                else{
                    FbInterstitialManager.getInstance().showInterstitial((Activity) context, new FbInterstitialManager.FacebookAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            listener.onAdCompleted(position);
                        }
                    });

                }


            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });

        holder.setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetAsWallpaper(position);
            }
        });
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still lets the layout's own layout params apply.
        return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false));
    }

    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView image, shareButton, deleteButton, setAsButton;

        public CreationViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.iv_creationimage);
            shareButton = view.findViewById(R.id.imgShare);
            deleteButton = view.findViewById(R.id.imgDelete);
            setAsButton = view.findViewById(R.id.imgSetAS);
        }
    }

    /**
     * Callbacks keyed by adapter position into paths. The adapter never edits the list, so
     * removing an entry and notifying on delete is the implementer's job.
     */
    public interface CreationActionListener {
        void onShare(int position);

        void onAdCompleted(int position);

        void onSetAsWallpaper(int position);

        void onDelete(int position);
    }
}
