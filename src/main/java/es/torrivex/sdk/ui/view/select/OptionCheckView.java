/*
 * A selectable option tile showing an icon, a title and a subtitle. It switches their colors
 * between a selected and an unselected palette, and animates an inner card's margins, its
 * container's padding and a check mark's alpha whenever the state changes. Construction reads
 * colors, icon, texts and the initial state from XML attributes, attaches a click handler, then
 * calls setChecked. setChecked picks the palette and hands off to animateCardLayout, which builds
 * one ValueAnimator stored in the animator field; applyAnimationFrame applies each of its frames.
 * A click only ever moves the tile from unchecked to checked.
 */
package es.torrivex.sdk.ui.view.select;

import color.dev.com.tangerine.R;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import es.torrivex.sdk.ui.view.base.ViewBase;

import unnamed.ActivityUtils;
import unnamed.DisplayUtils;
public final class OptionCheckView extends ViewBase {
    public interface CheckListener { }

    /**
     * Current state, set by setChecked and by the checked attribute; animateCardLayout reads it to
     * choose the check mark's target alpha.
     */
    public boolean checked;

    /**
     * Colors are ARGB ints. The Selected trio is used while checked and the Unselected trio
     * otherwise, for the tile background, the icon tint and both texts. The setters only store
     * values, so a change shows at the next setChecked call.
     */
    public int colorSelectedBackground;

    public int colorSelectedIcon;

    public int colorSelectedText;

    public int colorUnselectedBackground;

    public int colorUnselectedIcon;

    public int colorUnselectedText;

    /**
     * Latest animator, kept so a new transition can cancel one still running; null until the first
     * setChecked.
     */
    public ValueAnimator animator;

    public final int getColorSelectedBackground() {
        return this.colorSelectedBackground;
    }

    public final void setColorSelectedBackground(int i) {
        this.colorSelectedBackground = i;
    }

    public final int getColorSelectedIcon() {
        return this.colorSelectedIcon;
    }

    public final void setColorSelectedIcon(int i) {
        this.colorSelectedIcon = i;
    }

    public final int getColorSelectedText() {
        return this.colorSelectedText;
    }

    public final void setColorSelectedText(int i) {
        this.colorSelectedText = i;
    }

    public final int getColorUnselectedBackground() {
        return this.colorUnselectedBackground;
    }

    public final void setColorUnselectedBackground(int i) {
        this.colorUnselectedBackground = i;
    }

    public final int getColorUnselectedIcon() {
        return this.colorUnselectedIcon;
    }

    public final void setColorUnselectedIcon(int i) {
        this.colorUnselectedIcon = i;
    }

    public final int getColorUnselectedText() {
        return this.colorUnselectedText;
    }

    public final void setColorUnselectedText(int i) {
        this.colorUnselectedText = i;
    }

    /**
     * Static accessors used by the anonymous click listener in readAttributes.
     */
    public static final Activity activityOf(OptionCheckView view) {
        return view.getActivity();
    }

    public static final boolean isCheckedOf(OptionCheckView view) {
        return view.checked;
    }

    public static final CheckListener getListener(OptionCheckView view) {
        view.getClass();
        return null;
    }

    /**
     * Applies one frame. It reads the values registered by animateCardLayout ("left", "top",
     * "right", "bottom" as Integer, "alpha" as Float), sets the first four as margins on tarjeta
     * through params and the last as alpha on check. It then pads card so that margins plus
     * padding add up to widthEx and heightEx; negative remainders are clamped to 0. Example:
     * widthEx 78 with margins 68 and 10 leaves 0, so no horizontal padding; with margins 0 the 78
     * is split 39 per side.
     */
    public static void applyAnimationFrame(ViewGroup.MarginLayoutParams params, View tarjeta, ImageView check, int widthEx, int heightEx, View card, ValueAnimator anim) {
        // getClass() here and throughout the class serves only as a null check: it throws
        // NullPointerException on null.
        anim.getClass();
        Object animatedValue = anim.getAnimatedValue("left");
        animatedValue.getClass();
        int i = (Integer) animatedValue;
        Object animatedValue2 = anim.getAnimatedValue("top");
        animatedValue2.getClass();
        int i2 = (Integer) animatedValue2;
        Object animatedValue3 = anim.getAnimatedValue("right");
        animatedValue3.getClass();
        int i3 = (Integer) animatedValue3;
        Object animatedValue4 = anim.getAnimatedValue("bottom");
        animatedValue4.getClass();
        int i4 = (Integer) animatedValue4;
        Object animatedValue5 = anim.getAnimatedValue("alpha");
        animatedValue5.getClass();
        float floatValue = (Float) animatedValue5;
        // Reassigning the layout params makes the view lay out again with the new margins.
        params.setMargins(i, i2, i3, i4);
        tarjeta.setLayoutParams(params);
        check.setAlpha(floatValue);
        // Integer halving drops a pixel on odd remainders, e.g. 21 gives 10 per side.
        int innerWidth = widthEx - i - i3;
        int innerHeight = heightEx - i2 - i4;
        card.setPadding(innerWidth > 0 ? innerWidth / 2 : 0, innerHeight > 0 ? innerHeight / 2 : 0, innerWidth > 0 ? innerWidth / 2 : 0, innerHeight > 0 ? innerHeight / 2 : 0);
    }

    /**
     * Stores the state and recolors the tile, icon, title and subtitle from the matching palette,
     * then animates over 200 ms. The extents come from 68 dp and 10 dp in pixels: 78 dp wide and
     * 20 dp high. Checked targets margins of 68, 10, 10, 10 dp, which ends with zero padding.
     * Unchecked targets all-zero margins, which ends with 39 dp horizontal and 10 dp vertical
     * padding.
     */
    public final void setChecked(boolean z) {
        this.checked = z;
        View view = (RelativeLayout) findViewById(R.id.compound_check_view_tarjeta);
        DisplayUtils displayUtils = DisplayUtils.INSTANCE;
        Context context = getContext();
        context.getClass();
        int a = displayUtils.dpToPx(context, 68.0f);
        Context context2 = getContext();
        context2.getClass();
        int a2 = displayUtils.dpToPx(context2, 10.0f);
        view.setBackgroundColor(z ? this.colorSelectedBackground : this.colorUnselectedBackground);
        ((ImageView) findViewById(R.id.compound_check_view_imageview)).setColorFilter(z ? this.colorSelectedIcon : this.colorUnselectedIcon);
        ((TextView) findViewById(R.id.compound_check_view_title)).setTextColor(z ? this.colorSelectedText : this.colorUnselectedText);
        ((TextView) findViewById(R.id.compound_check_view_subtitle)).setTextColor(z ? this.colorSelectedText : this.colorUnselectedText);
        // The MaterialCardView receives the animated margins; the tarjeta RelativeLayout receives
        // the compensating padding.
        View cardView = (MaterialCardView) findViewById(R.id.compound_check_view_materialcard);
        if (z) {
            cardView.getClass();
            animateCardLayout(cardView, view, a + a2, a2 + a2, a, a2, a2, a2, 200L);
        } else {
            cardView.getClass();
            animateCardLayout(cardView, view, a + a2, a2 + a2, 0, 0, 0, 0, 200L);
        }
    }

    /**
     * Animates cardView's margins from their current values to l, t, r, b, and the check image's
     * alpha from its current value to 1 when checked or 0 otherwise, decelerating over duration
     * ms. Because it starts from current values, an interrupted transition continues from where it
     * stopped.
     */
    public final void animateCardLayout(View cardView, View tarjeta, int wEx, int hEx, int l, int t, int r, int b, long duration) {
        cardView.getClass();
        tarjeta.getClass();
        ValueAnimator valueAnimator = this.animator;
        // Without cancelling, two animators would write the same layout params on every frame.
        if (valueAnimator != null) {
            valueAnimator.getClass();
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        }
        // Read after cancelling, so the start values are the margins the cancelled animation left
        // in place.
        int[] margins = getMargins(cardView);
        int i = margins[0];
        int i2 = margins[1];
        int i3 = margins[2];
        int i4 = margins[3];
        ImageView imageView = (ImageView) findViewById(R.id.compound_check_view_check);
        float alpha = imageView.getAlpha();
        // The target follows the checked field, so setChecked must assign it before calling this
        // method.
        float f = this.checked ? 1.0f : 0.0f;
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Holder names must match the keys applyAnimationFrame reads; ofInt values come back as
        // Integer and ofFloat values as Float.
        ValueAnimator ofPropertyValuesHolder = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("left", i, l), PropertyValuesHolder.ofInt("top", i2, t), PropertyValuesHolder.ofInt("right", i3, r), PropertyValuesHolder.ofInt("bottom", i4, b), PropertyValuesHolder.ofFloat("alpha", alpha, f));
        this.animator = ofPropertyValuesHolder;
        ofPropertyValuesHolder.getClass();
        ofPropertyValuesHolder.setDuration(duration);
        ValueAnimator valueAnimator2 = this.animator;
        valueAnimator2.getClass();
        valueAnimator2.setInterpolator(new DecelerateInterpolator());
        ValueAnimator valueAnimator3 = this.animator;
        valueAnimator3.getClass();
        valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator anim) {
                // The same MarginLayoutParams instance is mutated and reapplied on every frame.
                OptionCheckView.applyAnimationFrame(marginLayoutParams, cardView, imageView, wEx, hEx, tarjeta, anim);
            }
        });
        ValueAnimator valueAnimator4 = this.animator;
        valueAnimator4.getClass();
        valueAnimator4.start();
    }

    /**
     * Returns left, top, right and bottom margins in that order; the cast throws
     * ClassCastException if the layout params are not MarginLayoutParams.
     */
    public final int[] getMargins(View cardView) {
        cardView.getClass();
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        return new int[]{marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin};
    }

    public final void setListener(CheckListener listener) {
    }

    public final boolean isCheckedNow() {
        return this.checked;
    }

    /**
     * When both arguments are present, it copies from the OptionCheckView styleable the six
     * palette colors (defaults: opaque white backgrounds, opaque black icons and text), the outer
     * card color, the check tint, the icon, the texts and the initial state. In every case it then
     * attaches the click handler and calls setChecked. Without attributes the palette stays 0,
     * which is fully transparent.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null && context != null) {
            // Any failure while reading the styled attributes is ignored
            try {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.OptionCheckView);
                // The inner catch recycles the TypedArray before rethrowing, so it is recycled on
                // both paths. The outer catch then swallows the error, leaving fields not yet read
                // at their prior values.
                try {
                    TypedArray typedArray = (TypedArray) obtainStyledAttributes;
                    this.colorUnselectedBackground = typedArray.getColor(R.styleable.OptionCheckView_colorUnselectedContentBackground, -1);
                    this.colorUnselectedIcon = typedArray.getColor(R.styleable.OptionCheckView_colorUnselectedContentIcon, -16777216);
                    this.colorUnselectedText = typedArray.getColor(R.styleable.OptionCheckView_colorUnselectedContentText, -16777216);
                    this.colorSelectedBackground = typedArray.getColor(R.styleable.OptionCheckView_colorSelectedContentBackground, -1);
                    this.colorSelectedIcon = typedArray.getColor(R.styleable.OptionCheckView_colorSelectedContentIcon, -16777216);
                    this.colorSelectedText = typedArray.getColor(R.styleable.OptionCheckView_colorSelectedContentText, -16777216);
                    View viewById = findViewById(R.id.compound_check_view_externalcard);
                    viewById.getClass();
                    ((RelativeLayout) viewById).setBackgroundColor(typedArray.getColor(R.styleable.OptionCheckView_colorSelectBackground, -16777216));
                    View viewById2 = findViewById(R.id.compound_check_view_check);
                    viewById2.getClass();
                    ((ImageView) viewById2).setColorFilter(typedArray.getColor(R.styleable.OptionCheckView_colorOnSelectBackground, -1));
                    View viewById3 = findViewById(R.id.compound_check_view_imageview);
                    viewById3.getClass();
                    ImageView imageView = (ImageView) viewById3;
                    imageView.setImageDrawable(typedArray.getDrawable(R.styleable.OptionCheckView_icono));
                    View viewById4 = findViewById(R.id.compound_check_view_title);
                    viewById4.getClass();
                    ((TextView) viewById4).setText(typedArray.getString(R.styleable.OptionCheckView_titulo));
                    View viewById5 = findViewById(R.id.compound_check_view_subtitle);
                    viewById5.getClass();
                    ((TextView) viewById5).setText(typedArray.getString(R.styleable.OptionCheckView_subtitulo));
                    // Only stored here; the views show it once setChecked runs below.
                    this.checked = typedArray.getBoolean(R.styleable.OptionCheckView_checked, false);
                } catch (Throwable th4) {
                    obtainStyledAttributes.recycle();
                    throw th4;
                }
                obtainStyledAttributes.recycle();
            } catch (Throwable ignored) {
            }
        }
        // Attached whether or not attributes were read.
        View findViewById = findViewById(R.id.compound_check_view_tarjeta);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    ActivityUtils.handleClick(activityOf(OptionCheckView.this));
                    // A click only checks the view. Clicking a checked view does nothing, so
                    // unchecking has to go through setChecked(false).
                    if (!OptionCheckView.this.isCheckedNow()) {
                        OptionCheckView.this.setChecked(!OptionCheckView.isCheckedOf(OptionCheckView.this));
                        OptionCheckView.getListener(OptionCheckView.this);
                    }
                }
            });
        }
        // Runs at every construction, so the initial state is painted through the same 200 ms
        // animation as a click.
        setChecked(this.checked);
    }

    /**
     * Each constructor hands the layout id to super and then reads attributes. readAttributes
     * looks up that layout's children by id, so it must come after the super call.
     */
    public OptionCheckView(Context context, AttributeSet attributeSet, int i) {
        super(R.layout.compound_check_view, context, attributeSet, i);
        context.getClass();
        readAttributes(context, attributeSet);
    }

    public OptionCheckView(Context context) {
        super(R.layout.compound_check_view, context);
        context.getClass();
        readAttributes(context, null);
    }

    public OptionCheckView(Context context, AttributeSet attributeSet) {
        super(R.layout.compound_check_view, context, attributeSet);
        context.getClass();
        readAttributes(context, attributeSet);
    }
}
