// Stand-in for the IndicatorSeekBar widget: a plain SeekBar (android:max, android:progress) telling its listener
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only fromUser reaches the listener here, while the library's SeekParams also
                // carries the progress and thumb position.
                listener.onSeeking(new SeekParams(fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.a(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.b(IndicatorSeekBar.this);
            }
        });
    }
}
