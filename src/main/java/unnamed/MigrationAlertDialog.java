/*
 * Shows a full-width dialog with title, body and promo texts and a badge image that opens a stored
 * URL, either blocking or dismissible. The constructor only stores values. onCreate builds the
 * views, wires the close controls when the dialog is cancelable and sets the badge click handler,
 * which launches through the host activity and then dismisses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import es.torrivex.sdk.activity.ActivityUtils;

public final class MigrationAlertDialog extends Dialog {
    private String titleText;
    private String bodyText;
    private String promoText;
    private String url;
    private final String imageKey;
    private final boolean cancelable;
    private Activity activity;

    public MigrationAlertDialog(String title, String text, String promo, String url, String imageKey, boolean cancelable, Activity activity) {
        super(activity);
        // The Kotlin null checks fail fast with an exception that names the parameter; imageKey is
        // not checked.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(promo, "promo");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(activity, "c");
        this.titleText = title;
        this.bodyText = text;
        this.promoText = promo;
        this.url = url;
        this.imageKey = imageKey;
        this.cancelable = cancelable;
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Only delegates to the parent; every close click and the badge handler end up here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_migration_alert);
        // Window styling is best effort: any failure is swallowed so the dialog still shows with
        // the default layout.
        try {
            Window w = this.getWindow();
            if (w != null) {
                // A full-size layout on a transparent background lets the inflated view draw its
                // own panel, anchored to the bottom.
                w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                w.setGravity(Gravity.BOTTOM);
                w.setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Throwable ignored) {}

        TextView tvTitle = findViewById(R.id.migration_title);
        TextView tvBody = findViewById(R.id.migration_body);
        TextView tvPromo = findViewById(R.id.migration_promo);

        tvTitle.setText(this.titleText);
        tvBody.setText(this.bodyText);
        tvPromo.setText(this.promoText);

        if (!this.cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between the two modes.
            findViewById(R.id.button_migration_close).setVisibility(View.INVISIBLE);
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // Wiring close UI
            findViewById(R.id.button_migration_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The surrounding container also closes the dialog, which gives a larger touch target.
            findViewById(R.id.container_migration_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        ImageView googlePlayBadgeImage = findViewById(R.id.button_google_play);
        // When decoding gives null, the image from the layout stays in place.
        Bitmap bm = ImageUtils.INSTANCE.decodeDataUriBitmap(imageKey);
        if (bm != null) {
            googlePlayBadgeImage.setImageBitmap(bm);
        }
        googlePlayBadgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.Companion.performHapticFeedback(MigrationAlertDialog.this.getActivity());
                try {
                    // Play Store links go to the store app first; if no activity can handle that,
                    // an app-browser selector opens the same URI instead.
                    if (kotlin.text.StringsKt.startsWith(MigrationAlertDialog.this.getUrl(), "https://play.google.com/", false)) {
                        Uri uri = Uri.parse(MigrationAlertDialog.this.getUrl());
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.android.vending");
                            MigrationAlertDialog.this.getActivity().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                            intent.setData(uri);
                            MigrationAlertDialog.this.getActivity().startActivity(intent);
                        }
                    } else {
                        // Other URLs use a plain view intent, and the system picks the app that
                        // handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MigrationAlertDialog.this.getUrl()));
                        MigrationAlertDialog.this.getActivity().startActivity(intent);
                    }
                    // Reached only after a launch succeeds; any exception, including one from the
                    // browser fallback, is ignored and leaves the dialog open.
                    dismiss();
                } catch (Exception ignore) {
                }
            }
        });
    }

}
