/*
 * Shows a two-button dialog. Open dismisses it and sends the user to the store's publisher search
 * for the stored more-apps id; Cancel only dismisses. The id is read once when the dialog is
 * built.
 */
package com.tl.skyfilter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.R;

/** Leads to the store page of the developer named by the ad config's more_app_id. */
public class MoreAppsDialog extends Dialog {

    public MoreAppsDialog(final Activity activity) {
        super(activity);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more_apps);
        // Read at construction, so an id saved later is not seen by this dialog; with none stored
        // the search runs on "".
        final String moreAppsId = new AdManager(activity).getAdId(AdManager.MORE_APPS_ID);
        findViewById(R.id.btn_more_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    // The market scheme needs a store app installed; without one, the catch below
                    // shows a toast instead of crashing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + moreAppsId)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "unable to find market app", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.btn_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
