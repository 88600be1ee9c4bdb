/*
 * Shows a native ad's headline and body in a view inflated from native_ad_template.
 */
package com.tl.skyfilter.GoogleFbAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tl.skyfilter.R;

/** The view (id my_template) that shows an AdMob native ad's headline and body. */
public class TemplateView extends FrameLayout {
    private final TextView headline;
    private final TextView body;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this FrameLayout, so the template's text views become children and
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.native_ad_template, this, true);
        headline = findViewById(R.id.template_headline);
        body = findViewById(R.id.template_body);
    }

    /**
     * nativeAd must not be null; a null headline or body clears that text.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
    }
}
