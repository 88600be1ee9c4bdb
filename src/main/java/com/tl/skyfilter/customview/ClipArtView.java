/*
 * Shows a sticker bitmap and hands its touches to an ArtFrame. The frame drags the view within the
 * image bounds, draws the selection frame over the image and reports taps. Only a tap on the
 * remove control reaches the listener, through onRemove.
 */
package com.tl.skyfilter.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tl.skyfilter.util.ArtEntities;
import com.tl.skyfilter.util.ImageBounds;

/**
 * A sticker on the picture. It moves with a finger; while selected it shows a frame whose remove
 * control calls the listener's onRemove.
 */
@SuppressLint("AppCompatCustomView")
public class ClipArtView extends ImageView {
    /**
     * Shared helper for the drag, the selection state and the frame drawing.
     */
    final ArtFrame frame;
    OnClipArtListener listener;

    public interface OnClipArtListener {
        void onRemove(View view);

        void onEdit(String text, View view);
    }

    public ClipArtView(Context context, ImageBounds bounds) {
        super(context);
        frame = new ArtFrame(this, bounds);
    }

    public void setClipArtEntity(ArtEntities.ClipArtEntity entity) {
        // loadImageSync blocks the calling thread until the bitmap is decoded.
        setImageBitmap(ImageLoader.getInstance().loadImageSync(entity.uri));
    }

    public void setOnClipArtListner(OnClipArtListener listener) {
        this.listener = listener;
    }

    public void hideFrame() {
        frame.show(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image so the frame and remove dot lie on top.
        frame.draw(canvas);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Only REMOVE is acted on here; a plain tap already shows the frame inside ArtFrame.
        if (frame.onTouch(event) == ArtFrame.REMOVE && listener != null) {
            listener.onRemove(this);
        }
        // Always consumes the event so the move and up events of the same gesture keep coming
        // here.
        return true;
    }
}
