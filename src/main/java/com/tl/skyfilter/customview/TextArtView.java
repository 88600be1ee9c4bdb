package com.tl.skyfilter.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.skyfilter.R;
import com.tl.skyfilter.util.ArtEntities;
import com.tl.skyfilter.util.ImageBounds;

/**
 * A text on the picture, in a font from the fonts asset folder. It moves with a finger; while
 * selected it shows a frame whose remove control takes it off.
 */
@SuppressLint("AppCompatCustomView")
public class TextArtView extends TextView {
    final ArtFrame frame;

    public TextArtView(Context context, ImageBounds bounds) {
        super(context);
        frame = new ArtFrame(this, bounds);
        setTextSize(30);
        setTextColor(Color.WHITE);
    }

    public void setTextArtEntity(ArtEntities.TextArtEntity entity) {
        setText(entity.text);
        setFontFromAssets(entity.font);
    }

    public void setTextAlpha(float alpha) {
        setAlpha(alpha);
    }

    public void setFontFromAssets(String font) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.fontfilepath) + "/" + font));
    }

    /** Takes Gravity values, e.g. Gravity.CENTER. */
    public void setTextGrevity(int gravity) {
        setGravity(gravity);
    }

    public void setTextBackground(int color) {
        setBackgroundColor(color);
    }

    public void hideFrame() {
        frame.show(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        frame.draw(canvas);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (frame.onTouch(event)) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
