/*
 * Base for compound views that show a Form2 record over a background in its own colour. Each
 * constructor calls the subclass's initLayout, and setForm2 stores the record, calls bindData,
 * starts image loading and then colours the fixed text and icon views. Text and icons get black or
 * white from the background's brightness, through contrastColor and its half-transparent variant.
 * A barcode bitmap is built on a worker thread and posted back to the UI thread, while the logo
 * and hero images load through Glide with an animated placeholder. Date and time strings are read
 * by fixed character positions and reformatted for display.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.pkpass.json.Barcode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.BarcodeTextHelper;

/**
 * Subclasses supply the layout in initLayout and fill their own views in bindData; the shared
 * helpers look views up by id and skip any that findViewById does not find.
 */
public abstract class Form2Viewer extends FrameLayout {

    /**
     * Every constructor ends in initLayout, so the child views are there before setForm2 or
     * setOnClickListener look them up.
     */
    public Form2Viewer(Context context) {
        super(context);
        initLayout();
    }

    // Black on light colours, white on dark ones
    public static int contrastColor(int color) {
        // Weighted luma of the colour on a 0 to 255 scale; for example 0xFFCC00 gives 255*0.299 +
        // 204*0.587 + 0 = 76.2 + 119.7 = 195.9, above 186, so black is returned, while 0x000080
        // gives only 128*0.114 = 14.6 and yields white.
        double y = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
        return y > 186.0 ? 0xff000000 : 0xffffffff;
    }

    public Form2Viewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public Form2Viewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Runs from inside the superclass constructor, before any fields the subclass declares have
     * been initialised.
     */
    protected abstract void initLayout();

    /**
     * Called by setForm2 after the record is stored, so getForm2 returns the new record here.
     */
    protected abstract void bindData();

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes on the compound_front2 child rather than on this frame; if that child
        // is missing, the NullPointerException is caught and no listener is set.
        try {
            findViewById(R.id.compound_front2).setOnClickListener(l);
        } catch (Exception e) {
        }
    }

    // Reads the fields at fixed positions of a "yyyy-MM-dd HH:mm" style string
    protected static String parseDate(String c) {
        // Characters 0-3 are the year, 5-6 the month, 8-9 the day, 11-12 the hour and 14-15 the
        // minute; the characters between them are never checked, so any separator works.
        try {
            if (c != null) {
                if (c.length() > 0) {
                    int year = -1;
                    // Each field starts at -1 and keeps it when the string is too short or the
                    // slice is not numeric, so a string under 16 characters always ends with an
                    // empty result.
                    if (c.length() >= 4) {
                        String y = c.substring(0, 4);
                        if (BarcodeTextHelper.isNumeric(y)) {
                            try {
                                year = Integer.parseInt(y);
                                // A year of 1970 or earlier is treated as missing, so such strings
                                // also give "".
                                if (year <= 1970) {
                                    year = -1;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    int month = -1;
                    if (c.length() >= 7) {
                        String m = c.substring(5, 7);
                        if (BarcodeTextHelper.isNumeric(m)) {
                            try {
                                // Calendar.MONTH counts from zero, so a "01" month slice becomes
                                // 0.
                                month = Integer.parseInt(m) - 1;
                            } catch (Exception e) {
                            }
                        }
                    }
                    int day = -1;
                    if (c.length() >= 10) {
                        String d = c.substring(8, 10);
                        if (BarcodeTextHelper.isNumeric(d)) {
                            try {
                                day = Integer.parseInt(d);
                            } catch (Exception e) {
                            }
                        }
                    }
                    int hour = -1;
                    if (c.length() >= 13) {
                        String h = c.substring(11, 13);
                        if (BarcodeTextHelper.isNumeric(h)) {
                            try {
                                hour = Integer.parseInt(h);
                            } catch (Exception e) {
                            }
                        }
                    }
                    int minute = -1;
                    if (c.length() >= 16) {
                        String mi = c.substring(14, 16);
                        if (BarcodeTextHelper.isNumeric(mi)) {
                            try {
                                minute = Integer.parseInt(mi);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // All five fields must be present even though only the date part is printed; a
                    // string with a valid date but no time gives "".
                    if (day >= 0 && year >= 0 && hour >= 0 && month >= 0 && minute >= 0) {
                        // The calendar starts at the current instant, so any field not set here
                        // keeps its current value; none of those fields reaches the dd/MM/yyyy
                        // output.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.DAY_OF_MONTH, day);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        cal.set(Calendar.YEAR, year);
                        // SimpleDateFormat uses the default locale and time zone.
                        return new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached for null, empty, short or non-numeric input and for any exception thrown above.
        return "";
    }

    // Reads the fields at fixed positions of a "yyyy-MM-dd HH:mm" style string
    protected static String parseTime(String c) {
        // Accepts the same layout and validation as parseDate, so a string needs a valid date part
        // even though only the hour and minute are printed.
        try {
            if (c != null) {
                if (c.length() > 0) {
                    int year = -1;
                    if (c.length() >= 4) {
                        String y = c.substring(0, 4);
                        if (BarcodeTextHelper.isNumeric(y)) {
                            try {
                                year = Integer.parseInt(y);
                                if (year <= 1970) {
                                    year = -1;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    int month = -1;
                    if (c.length() >= 7) {
                        String m = c.substring(5, 7);
                        if (BarcodeTextHelper.isNumeric(m)) {
                            try {
                                month = Integer.parseInt(m) - 1;
                            } catch (Exception e) {
                            }
                        }
                    }
                    int day = -1;
                    if (c.length() >= 10) {
                        String d = c.substring(8, 10);
                        if (BarcodeTextHelper.isNumeric(d)) {
                            try {
                                day = Integer.parseInt(d);
                            } catch (Exception e) {
                            }
                        }
                    }
                    int hour = -1;
                    if (c.length() >= 13) {
                        String h = c.substring(11, 13);
                        if (BarcodeTextHelper.isNumeric(h)) {
                            try {
                                hour = Integer.parseInt(h);
                            } catch (Exception e) {
                            }
                        }
                    }
                    int minute = -1;
                    if (c.length() >= 16) {
                        String mi = c.substring(14, 16);
                        if (BarcodeTextHelper.isNumeric(mi)) {
                            try {
                                minute = Integer.parseInt(mi);
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (day >= 0 && year >= 0 && hour >= 0 && month >= 0 && minute >= 0) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.DAY_OF_MONTH, day);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        cal.set(Calendar.YEAR, year);
                        // A string whose positions 11-12 read 09 and 14-15 read 05, with the date
                        // fields valid, gives "09:05".
                        return new SimpleDateFormat("HH:mm").format(cal.getTime());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Empty for null, short or invalid input, the same as parseDate.
        return "";
    }

    protected static String placeholderText(int chars) {
        // Returns the same three dots whatever count is passed.
        return "...";
    }

    /**
     * Set only by setForm2; the colour helpers and loadImages read it through getForm2, so they
     * must run after a record is set.
     */
    private Form2 form2;

    public Form2 getForm2() {
        return form2;
    }

    protected int getColorComplementario() {
        // Color.parseColor throws IllegalArgumentException when the record's hex string cannot be
        // parsed, and this method does not catch it.
        return contrastColor(Color.parseColor(getForm2().getHexBackgroundColor()));
    }

    protected int getColorComplementario2() {
        // Uses the same 186 luma threshold as contrastColor but returns black or white at alpha
        // 0x80, so icons tinted with it look muted.
        final int color = Color.parseColor(getForm2().getHexBackgroundColor());
        final double y = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
        return y > 186.0 ? Color.parseColor("#80000000") : Color.parseColor("#80ffffff");
    }

    public void setViewVisible(int viewId, boolean visible) {
        final View v = findViewById(viewId);
        if (v != null) {
            // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setViewBackgroundColor(int viewId, int color) {
        final View v = findViewById(viewId);
        if (v != null) {
            v.setBackgroundColor(color);
        }
    }

    protected void setHtmlText(int viewId, String html) {
        TextView v = (TextView) findViewById(viewId);
        // The flag form of Html.fromHtml exists from API 24; older releases use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            // LinkMovementMethod makes links in the HTML tappable; without it they would show but
            // not react.
            v.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            v.setText(Html.fromHtml(html));
            v.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    protected void setTextWithComplementaryColor(int viewId, String text) {
        TextView v = (TextView) findViewById(viewId);
        // A null text leaves the view's current text and colour unchanged.
        if (v != null && text != null) {
            v.setText(text);
            v.setTextColor(getColorComplementario());
        }
    }

    protected void setComplementary2TintColor(int viewId) {
        ImageView v = (ImageView) findViewById(viewId);
        if (v != null) {
            // MULTIPLY blends the half-transparent colour with the icon's own pixels rather than
            // replacing them.
            v.setColorFilter(getColorComplementario2(), PorterDuff.Mode.MULTIPLY);
        }
    }

    protected void setComplementaryTextColor(int viewId) {
        TextView v = (TextView) findViewById(viewId);
        if (v != null) {
            v.setTextColor(getColorComplementario());
        }
    }

    protected void setComplementaryTintColor(int viewId) {
        ImageView v = (ImageView) findViewById(viewId);
        if (v != null) {
            v.setColorFilter(getColorComplementario());
        }
    }

    public void setForm2(final Form2 form2) {
        // Stored before anything else, because bindData, loadImages and every colour helper below
        // read the record through getForm2.
        this.form2 = form2;

        bindData();
        // Only starts the loads; the barcode and images arrive later, after setForm2 has returned.
        loadImages();

        // If the hex colour cannot be parsed, the exception leaves the text and icon colouring
        // below undone.
        setViewBackgroundColor(R.id.compound_fondo, Color.parseColor(getForm2().getHexBackgroundColor()));

        final int[] complementaryText = new int[]{
                R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6
        };
        // Ids missing from the subclass layout are skipped by the helper.
        for (int viewId : complementaryText) {
            setComplementaryTextColor(viewId);
        }
        final int[] complementaryTints = new int[]{
                R.id.i1, R.id.i2, R.id.i3
        };
        // Icons use the half-transparent colour, the text views the opaque one.
        for (int viewId : complementaryTints) {
            setComplementary2TintColor(viewId);
        }
    }

    private void loadImages() {
        try {
            // Building the barcode bitmap runs off the UI thread; any failure inside it is
            // swallowed and the barcode view stays as it was.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The value and type come from the record's barcode, with 170 passed as a
                        // size argument.
                        final Bitmap bitmap = Barcode.getBitmap(form2.getBarcode().getValue(), form2.getBarcode().getType(), 170, getContext());
                        // The view's context must be an Activity; otherwise the cast throws, is
                        // caught, and nothing is posted.
                        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (bitmap != null) {
                                            // Glide must be called on the UI thread here; NONE
                                            // skips the disk cache, since the bitmap is made in
                                            // memory on each load.
                                            Glide
                                                    .with(getContext())
                                                    .load(bitmap)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .into((ImageView) findViewById(R.id.t_barcode_image));
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }).start();
        } catch (Exception ignored) {
        }
        try {
            // runOnUiThread runs the block at once when setForm2 was itself called on the UI
            // thread, and queues it otherwise.
            if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimatedVectorDrawable vectorDrawable = null;
                        try {
                            // A started animated drawable serves as the loading placeholder; if it
                            // cannot be loaded, the variable stays null and Glide shows no
                            // placeholder.
                            vectorDrawable = (AnimatedVectorDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.placeholder_loading_dark, null);
                            if (vectorDrawable != null) {
                                vectorDrawable.start();
                            }
                        } catch (Throwable ignored) {
                        }
                        try {
                            // Copied into a final local so the anonymous listener below can use
                            // it.
                            final AnimatedVectorDrawable logoPlaceholder = vectorDrawable;
                            Glide
                                    .with(getContext())
                                    .load(getForm2().getLogo().getImageUrl())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                            // On the first failure the same URL is requested
                                            // again, without a listener, so there is at most one
                                            // retry; if that fails too, fail_ia is shown.
                                            try {
                                                Glide
                                                        .with(getContext())
                                                        .load(getForm2().getLogo().getImageUrl())
                                                        .centerInside()
                                                        .placeholder(logoPlaceholder)
                                                        .error(R.drawable.fail_ia)
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                        .into((ImageView) findViewById(R.id.imagenLogo));
                                            } catch (Throwable ignored) {
                                            }
                                            // Returning false lets Glide go on and apply the error
                                            // drawable to the target.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // False lets Glide put the loaded drawable into the
                                            // view as usual.
                                            return false;
                                        }
                                    })
                                    .centerInside()
                                    .placeholder(logoPlaceholder)
                                    .error(R.drawable.fail_ia)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into((ImageView) findViewById(R.id.imagenLogo));
                        } catch (Throwable ignored) {
                        }
                        try {
                            final ImageView strip = (ImageView) findViewById(R.id.imagenStrip);
                            AnimatedVectorDrawable vectorDrawable2 = null;
                            // A null or empty hero URL hides the strip entirely instead of leaving
                            // a placeholder.
                            if (getForm2().getHeroImage().getImageUrl() != null && getForm2().getHeroImage().getImageUrl().length() > 0) {
                                try {
                                    vectorDrawable2 = (AnimatedVectorDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.placeholder_loading_dark, null);
                                    if (vectorDrawable2 != null) {
                                        vectorDrawable2.start();
                                    }
                                } catch (Throwable ignored) {
                                }
                                // Made visible before loading starts, so the placeholder animation
                                // shows in the strip's space.
                                strip.setVisibility(View.VISIBLE);
                                final AnimatedVectorDrawable stripPlaceholder = vectorDrawable2;
                                Glide
                                        .with(getContext())
                                        .load(getForm2().getHeroImage().getImageUrl())
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                                try {
                                                    // Same single retry as for the logo, but centerCrop
                                                    // fills the strip instead of fitting inside it.
                                                    Glide
                                                            .with(getContext())
                                                            .load(getForm2().getHeroImage().getImageUrl())
                                                            .centerCrop()
                                                            .placeholder(stripPlaceholder)
                                                            .error(R.drawable.fail_ia)
                                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                            .into(strip);
                                                } catch (Throwable ignored) {
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .centerCrop()
                                        .placeholder(stripPlaceholder)
                                        .error(R.drawable.fail_ia)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(strip);
                            } else {
                                strip.setVisibility(View.GONE);
                            }
                            // The source name is shown as HTML, so links in it become tappable; an
                            // empty name hides the view.
                            if (getForm2().getHeroImage().getSourceName() != null && getForm2().getHeroImage().getSourceName().length() > 0) {
                                setViewVisible(R.id.imagenStripLicense, true);
                                setHtmlText(R.id.imagenStripLicense, getForm2().getHeroImage().getSourceName());
                            } else {
                                // The strip's own catch covers a null hero image object, which
                                // would skip both the strip and the licence view.
                                setViewVisible(R.id.imagenStripLicense, false);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }
}
