package com.tl.skyfilter.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tl.skyfilter.R;
import com.tl.skyfilter.util.ArtEntities;
import com.tl.skyfilter.util.ImageBounds;

/**
 * A text on the picture, in a font from the fonts asset folder. It moves with a finger; while
 * selected it shows a frame whose remove control takes it off, and a tap on it then asks for its words.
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
        int touch = frame.onTouch(event);
        if (touch == ArtFrame.REMOVE) {
            ((ViewGroup) getParent()).removeView(this);
        } else if (touch == ArtFrame.EDIT) {
            editText();
        }
        return true;
    }

    /** Asks for the words in a dialog that holds the current ones; OK puts the typed words on the picture. */
    private void editText() {
        final EditText input = new EditText(getContext());
        input.setText(getText());
        new AlertDialog.Builder(getContext()).setTitle(R.string.text).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setText(input.getText().toString());
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
