/*
 * Fills a list view with one row per font file name, each row showing the same sample string drawn
 * in that font, loaded from the app's assets.
 */
package com.tl.skyfilter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tl.skyfilter.R;

public class FontAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    private String[] fonts;

    public FontAdapter(Activity activity, String[] fontNames) {
        this.activity = activity;
        this.fonts = fontNames;
    }

    public int getCount() {
        return this.fonts.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.custom_font_view, null);
            FontViewHolder viewHolder = new FontViewHolder();
            viewHolder.label = convertView.findViewById(R.id.itemfont);
            convertView.setTag(viewHolder);
        }
        FontViewHolder viewHolder = (FontViewHolder) convertView.getTag();
        try {
            // Every row gets the same text; only the typeface and the tag differ, so rows preview
            // fonts rather than name them.
            viewHolder.label.setText(activity.getResources().getString(R.string.font));
            // The asset path is the fontfilepath string, a slash and the file name, e.g. "f" and
            // "a.ttf" give "f/a.ttf"; a new Typeface is created on every bind, with no caching.
            viewHolder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.fontfilepath) + "/" + this.fonts[position]));
            viewHolder.label.setTag(this.fonts[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class FontViewHolder {
        TextView label;
    }
}
