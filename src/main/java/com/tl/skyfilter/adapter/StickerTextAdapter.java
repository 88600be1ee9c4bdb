/*
 * Shows round thumbnails from one assets folder and rings the selected one in the accent color.
 * The list, folder and thumbnail size are fixed at construction, and the list is kept by
 * reference, so the caller owns it. Only the selection changes later, through setSelectedPosition,
 * which redraws all rows.
 */
package com.tl.skyfilter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tl.skyfilter.R;
import com.tl.skyfilter.utils.ImageConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StickerTextAdapter extends BaseAdapter {
    LayoutInflater inflater;
    int selectedPosition;
    String[] labels;
    DisplayImageOptions options = ImageConfig.displayOptions;
    Context context;
    private List<String> items;
    String folder;
    int thumbSize;
    private ImageLoader imageLoader;

    public StickerTextAdapter(Context context, List<String> items, String folder, int thumbSize) {
        this.context = context;
        this.items = items;
        this.folder = folder;
        this.thumbSize = thumbSize;
        this.imageLoader = ImageLoader.getInstance();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items comes straight from the constructor with no null check, so building the adapter
        // with a null list makes this throw.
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

    @SuppressLint({"WrongConstant", "ResourceType"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labels = context.getResources().getStringArray(R.array.stickerText);

        if (convertView == null) {
            StickerTextViewHolder holder = new StickerTextViewHolder();
            convertView = inflater.inflate(R.layout.item_stickers_editor, null);
            holder.borderedImage = convertView.findViewById(R.id.iv_back_item);
            convertView.setTag(holder);
        }

        final StickerTextViewHolder holder = (StickerTextViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + folder + "/" + items.get(position), holder.borderedImage, options);
        // The file name is stored as the image's tag.
        holder.borderedImage.setTag(items.get(position));
        // Non-selected rows get a transparent border rather than keeping the old color, which
        // clears a ring a recycled view still carries. selectedPosition starts at 0, so the first
        // item is ringed.
        holder.borderedImage.setBorderColor(selectedPosition == position ? ContextCompat.getColor(context, R.color.colorAccent)
                : ContextCompat.getColor(context, android.R.color.transparent));

        return convertView;
    }

    static class StickerTextViewHolder {
        public CircleImageView borderedImage;

    }
}
