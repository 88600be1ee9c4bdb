/*
 * Presents texture thumbnails from one assets folder, loaded by Universal Image Loader, with a
 * marker on the selected index. Because the folder is read only while binding, callers set it
 * before handing names to setItems. setItems and setSelectedPosition each trigger a full redraw,
 * starting with the first texture selected.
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

public class TextureAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    String folder;
    int selectedPosition = 0;
    DisplayImageOptions options = ImageConfig.displayOptions;
    int highlightColor;
    Context context;
    private ImageLoader imageLoader;

    public TextureAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.highlightColor = R.drawable.btn_square_back_selec_indigo;
    }

    /**
     * The names are copied into a list owned by the adapter, reused after clearing when it has
     * entries and created otherwise, and then the view redraws. This must precede the first count,
     * since getCount dereferences items directly.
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
     * No redraw happens here, so the folder applies only on later binds.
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
            TextureViewHolder holder = new TextureViewHolder();
            convertView = inflater.inflate(R.layout.item_texture_editor, null);
            holder.thumbnail = convertView.findViewById(R.id.iv_back_item);
            holder.selectionOverlay = convertView.findViewById(R.id.iv_back_select);
            convertView.setTag(holder);
        }

        TextureViewHolder holder = (TextureViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + folder + "/" + items.get(position), holder.thumbnail, options);
        // The texture's file name is stored on the thumbnail as its tag.
        holder.thumbnail.setTag(items.get(position));

        // Every index but the selected one gets null, removing any marker a recycled view still
        // shows.
        holder.selectionOverlay.setImageDrawable(selectedPosition == position ? ContextCompat.getDrawable(context,R.drawable.bg_fx_live) : null);

        return convertView;
    }

    static class TextureViewHolder {
        public ImageView thumbnail;
        public ImageView selectionOverlay;
    }
}
