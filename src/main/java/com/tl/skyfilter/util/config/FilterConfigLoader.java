package com.tl.skyfilter.util.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import jp.co.cyberagent.android.gpuimage.e.l;
import jp.co.cyberagent.android.gpuimage.e.m;
import jp.co.cyberagent.android.gpuimage.e.n;

/**
 * Reads an fx config from the assets into a filter group, one filter per line, applied in order:
 * {@code brightness 0.1} (-1..1), {@code contrast 1.2}, {@code saturation 0.5} (0 grey, 1 same),
 * {@code tint #FFAA00 0.3} (colour, amount 0..1), {@code blur 2} (percent of the shorter side).
 * Blank lines and lines starting with # are ignored. A bad line (unknown name, wrong count or
 * value) is logged and skipped, so the rest still loads; an unreadable file gives an empty group.
 */
public class FilterConfigLoader {
    private static final String TAG = "FilterConfigLoader";
    private final Context context;
    private final String assetPath;

    public FilterConfigLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    public m load() {
        m group = new m();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    group.w(parse(line.split("\\s+")));
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, assetPath + ": skipped bad line \"" + line + "\"");
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + assetPath, e);
        }
        return group;
    }

    private static l parse(String[] parts) {
        String name = parts[0];
        if (name.equals("tint") && parts.length == 3) {
            int color = Color.parseColor(parts[1]);
            float amount = Float.parseFloat(parts[2]);
            float keep = 1.0F - amount;
            return new l(new ColorMatrix(new float[] {
                    keep, 0, 0, 0, Color.red(color) * amount,
                    0, keep, 0, 0, Color.green(color) * amount,
                    0, 0, keep, 0, Color.blue(color) * amount,
                    0, 0, 0, 1, 0}));
        }
        if (parts.length != 2) {
            throw new IllegalArgumentException(name);
        }
        float value = Float.parseFloat(parts[1]);
        ColorMatrix matrix = new ColorMatrix();
        switch (name) {
            case "brightness":
                float offset = value * 255.0F;
                matrix.set(new float[] {1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});
                break;
            case "contrast":
                float shift = 127.5F * (1.0F - value);
                matrix.set(new float[] {value, 0, 0, 0, shift, 0, value, 0, 0, shift, 0, 0, value, 0, shift, 0, 0, 0, 1, 0});
                break;
            case "saturation":
                matrix.setSaturation(value);
                break;
            case "blur":
                return new n(value);
            default:
                throw new IllegalArgumentException(name);
        }
        return new l(matrix);
    }
}
