/*
 * Compound button whose layout, inflated by ViewBase, holds two text lines and a MaterialButton;
 * initViews caches those three children once. Styling, enabled state, clicks and text are all
 * forwarded to the children rather than to this container. applyStyle changes only the aspects
 * whose Style getter returns non-null.
 */
package es.torrivex.view.base;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.content.res.AppCompatResources;
/**
 * Button con cardview background
 * 
 */
public final class Button2 extends ViewBase {
    private TextView textView1;
    private TextView textView2;
    private MaterialButton cardButton;

    /**
     * Each getter returns a resource id or null, and null leaves that aspect as it was. Both color
     * ids are resolved as color state lists through AppCompatResources.
     */
    public interface Style {
        public Integer getBackgroundTint();
        public Integer getTextColor();
        public Integer getIcon();
    }

    public Button2(Context context) {
        super(R.layout.app_basic_view_button2, context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Must follow super, which has already inflated the layout; before that, findViewById
        // finds no children and the later checkNotNull guards throw.
        initViews();
    }

    public Button2(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_button2, context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews();
    }

    public Button2(Context context, AttributeSet attrs, int defStyle) {
        super(R.layout.app_basic_view_button2, context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews();
    }

    private void initViews() {
        textView1 = findViewById(R.id.textview_1);
        textView2 = findViewById(R.id.textview_2);
        cardButton = findViewById(R.id.cardview);
    }

    public final void applyStyle(Style style) {
        Intrinsics.checkNotNullParameter(style,"style");

        if (style.getBackgroundTint() != null) {
            Intrinsics.checkNotNull(cardButton);
            cardButton.setBackgroundTintList(AppCompatResources.getColorStateList(getContext(), style.getBackgroundTint()));
        }
        // The same color goes to both text lines and the icon tint, so label and icon stay
        // matched.
        if (style.getTextColor() != null) {
            Intrinsics.checkNotNull(textView1);
            textView1.setTextColor(AppCompatResources.getColorStateList(getContext(), style.getTextColor()));
            Intrinsics.checkNotNull(textView2);
            textView2.setTextColor(AppCompatResources.getColorStateList(getContext(), style.getTextColor()));
            Intrinsics.checkNotNull(cardButton);
            cardButton.setIconTint(AppCompatResources.getColorStateList(getContext(), style.getTextColor()));
        }

        if (style.getIcon() != null) {
            Intrinsics.checkNotNull(cardButton);
            cardButton.setIconResource(style.getIcon());
        }
    }

    /**
     * Only the three children are toggled; super.setEnabled is not called, so isEnabled() on this
     * view keeps its previous value.
     */
    @Override
    public void setEnabled(boolean enabled) {
        Intrinsics.checkNotNull(cardButton);
        cardButton.setEnabled(enabled);
        Intrinsics.checkNotNull(textView1);
        textView1.setEnabled(enabled);
        Intrinsics.checkNotNull(textView2);
        textView2.setEnabled(enabled);
    }

    /**
     * Attached to the inner button, so the listener receives that button, not this view, as its
     * argument.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNull(cardButton);
        cardButton.setOnClickListener(listener);
    }

    public final void setText(String string) {
        setText(string, null);
    }

    /**
     * Each line is handled on its own: null or empty makes it GONE, taking no layout space,
     * otherwise it becomes VISIBLE with the text. Example: setText("", "Sub") hides the first line
     * and shows "Sub" on the second; setText("OK") hides the second.
     */
    public final void setText(String text1, String text2) {
        if (text1 == null || text1.length() == 0){
            Intrinsics.checkNotNull(textView1);
            textView1.setVisibility(View.GONE);
        } else {
            Intrinsics.checkNotNull(textView1);
            textView1.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(textView1);
            textView1.setText(text1);
        }

        if (text2 == null || text2.length() == 0){
            Intrinsics.checkNotNull(textView2);
            textView2.setVisibility(View.GONE);
        } else {
            Intrinsics.checkNotNull(textView2);
            textView2.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(textView2);
            textView2.setText(text2);
        }
    }
}
