/*
 * Inflates a layout with two text views and a button, then sends click listeners and the enabled
 * state to that inner button, so callers can treat the whole card as one control. setText shows
 * each text line only when it has content and collapses it otherwise.
 */
package es.torrivex.sdk.ui.view.base;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Componente reutilizable con estilo de tarjeta y texto principal.
 */
public final class Button2 extends ViewBase {

    public TextView titleText;
    public TextView subtitleText;
    public MaterialButton actionButton;

    public Button2(Context context) {
        super(R.layout.app_basic_view_button2, context);
        bindViews();
    }

    public Button2(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_button2, context, attrs);
        bindViews();
    }

    public Button2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.app_basic_view_button2, context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * Runs only after the super constructor has inflated the layout into this view, because
     * findViewById searches the children that inflation added.
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.textview_1);
        subtitleText = (TextView) findViewById(R.id.textview_2);
        actionButton = (MaterialButton) findViewById(R.id.cardview);
    }

    /**
     * A null or empty value sets that text view to GONE, so it takes no space. Otherwise the view
     * is made VISIBLE before its text is set, which undoes an earlier hide; for example,
     * setText("Tema", "") shows only the title.
     */
    public final void setText(String title, String subtitle) {
        if (title == null || title.length() == 0) {
            this.titleText.setVisibility(GONE);
        } else {
            this.titleText.setVisibility(VISIBLE);
            this.titleText.setText(title);
        }
        if (subtitle == null || subtitle.length() == 0) {
            this.subtitleText.setVisibility(GONE);
        } else {
            this.subtitleText.setVisibility(VISIBLE);
            this.subtitleText.setText(subtitle);
        }
    }

    /**
     * Passing null as the subtitle always hides the subtitle line.
     */
    public final void setText(String title) {
        this.setText(title, null);
    }

    /**
     * The listener goes on the inner button rather than on this frame, so taps on the button reach
     * it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.actionButton.setOnClickListener(listener);
    }

    /**
     * Changes the button and both texts but does not call super, so this frame's own enabled flag
     * stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.actionButton.setEnabled(enabled);
        this.titleText.setEnabled(enabled);
        this.subtitleText.setEnabled(enabled);
    }
}
