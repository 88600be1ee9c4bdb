/*
 * Shows effect thumbnails read from one assets folder through Universal Image Loader, with a
 * marker on the chosen index. The list and the selection each trigger a full redraw when set. The
 * folder is read only while binding, so it must be set before items arrive.
 */
package com.tl.skyfilter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tl.skyfilter.R;
import com.tl.skyfilter.utils.ImageConfig;

import java.util.ArrayList;
import java.util.List;

public class FxAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    String folder;
    int selectedPosition;
    DisplayImageOptions options = ImageConfig.displayOptions;
    int highlightColor;
    Context context;
    private ImageLoader imageLoader;

    public FxAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.highlightColor = R.drawable.original_icon;
    }

    /**
     * Keeps its own copy of the names: the stored list is cleared and refilled if it already has
     * entries, or created fresh otherwise. Then it redraws. getCount has no null guard, so this
     * must be called before the view is attached.
     */
    public void setItems(List<String> items) {
        if (this.items != null && this.items.size() > 0)
            this.items.clear();
        else
            this.items = new ArrayList<>();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next bind only, since no redraw follows.
     */
    public void setFolder(String folderName) {
        this.folder = folderName;
    }

    @Override
    public int getCount() {
        return items.size();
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
            FxViewHolder holder = new FxViewHolder();
            convertView = inflater.inflate(R.layout.item_fx_editor, null);
            holder.thumbnail = convertView.findViewById(R.id.iv_back_item);
            holder.selectionOverlay = convertView.findViewById(R.id.iv_back_select);
            convertView.setTag(holder);
        }

        FxViewHolder holder = (FxViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + folder + "/" + items.get(position), holder.thumbnail, options);
        // The tag carries the effect's file name on the thumbnail view.
        holder.thumbnail.setTag(items.get(position));
        // A null drawable for every other index wipes the marker a reused view may still show. The
        // default selection of 0 marks the first effect.
        holder.selectionOverlay.setImageDrawable(selectedPosition == position ? ContextCompat.getDrawable(context,R.drawable.bg_fx_live) : null);
        return convertView;
    }

    static class FxViewHolder {
        public ImageView thumbnail;
        public ImageView selectionOverlay;
    }
}
