/*
 * Lists sticker thumbnails loaded through Universal Image Loader from one assets folder, with no
 * selection marker. Data arrives through setFolder and then setItems, and getItems and getFolder
 * hand back the current list and folder. getCount treats a missing list as empty, so this adapter
 * can be attached before any items are set.
 */
package com.tl.skyfilter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tl.skyfilter.R;
import com.tl.skyfilter.utils.ImageConfig;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    String folder;
    DisplayImageOptions options = ImageConfig.displayOptions;
    Context context;
    private ImageLoader imageLoader;

    public StickerAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Copies the entries into the adapter's own list, reused when non-empty and created otherwise,
     * then redraws so the new names show.
     */
    public void setItems(List<String> items) {
        if (this.items != null && this.items.size() > 0)
            this.items.clear();
        else
            this.items = new ArrayList<>();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it alters what the view will show, but
     * nothing redraws until notifyDataSetChanged is called.
     */
    public List<String> getItems() {
        return items;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folderName) {
        this.folder = folderName;
    }

    @Override
    public int getCount() {
        // Before the first setItems the list is null and counts as zero rows, so getView is not
        // reached with a null list.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            StickerViewHolder holder = new StickerViewHolder();
            convertView = inflater.inflate(R.layout.sticker_item, null);
            holder.thumbnail = convertView.findViewById(R.id.ivSticker);
            convertView.setTag(holder);
        }

        StickerViewHolder holder = (StickerViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + folder + "/" + items.get(position), holder.thumbnail, options, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The file name is kept as the thumbnail's tag, so code that holds the view can tell which
        // sticker it shows.
        holder.thumbnail.setTag(items.get(position));
        return convertView;
    }

    static class StickerViewHolder {
        public ImageView thumbnail;
    }
}
