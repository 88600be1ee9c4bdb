/*
 * Lists overlay thumbnails from a single assets folder, loaded with Universal Image Loader, and
 * marks the selected index. The folder must be set first because it is only read during binding.
 * setItems and setSelectedPosition then each cause a full redraw, and the selection begins on the
 * first item.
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

public class OverlayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    String folder;
    int selectedPosition = 0;
    DisplayImageOptions options = ImageConfig.displayOptions;
    int highlightColor;
    Context context;
    private ImageLoader imageLoader;

    public OverlayAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.highlightColor = R.drawable.btn_square_back_selec_indigo;
    }

    /**
     * Copies the given names into the adapter's own list, clearing it for reuse when it holds
     * entries and creating it otherwise, then redraws. Calls to getCount before this one fail,
     * because items is still null.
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
     * Stored only; the new folder shows once something such as setItems triggers a redraw.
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
            OverlayViewHolder holder = new OverlayViewHolder();
            convertView = inflater.inflate(R.layout.item_overlay_editor, null);
            holder.thumbnail = convertView.findViewById(R.id.iv_back_item);
            holder.selectionOverlay = convertView.findViewById(R.id.iv_back_select);
            convertView.setTag(holder);
        }

        OverlayViewHolder holder = (OverlayViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + folder + "/" + items.get(position), holder.thumbnail, options);
        // The overlay's file name is stored as the thumbnail's tag.
        holder.thumbnail.setTag(items.get(position));

        // Only the selected index gets the marker drawable; all others get null, which erases one
        // left on a recycled row.
        holder.selectionOverlay.setImageDrawable(selectedPosition == position ? ContextCompat.getDrawable(context,R.drawable.bg_fx_live) : null);

        return convertView;
    }

    static class OverlayViewHolder {
        public ImageView thumbnail;
        public ImageView selectionOverlay;
    }
}
