/*
 * A frame layout that, from each of its constructors, inflates the banner layout into itself,
 * looks up its container, clicked view and web view, and hides the container. Subclasses that
 * override initViews should know it runs inside this constructor, before any subclass field
 * initialisers have run.
 */
package es.renlarel.ads.ui.banner;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class BannerUI extends FrameLayout {

    private View container;
    private View clickedView;
    private WebView webView;


    public BannerUI(Context context) {
        super(context);
        initViews();
    }

    protected void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.banner_view, this);
        container = findViewById(R.id.bannertr_container);
        clickedView = findViewById(R.id.bannertr_clicked);
        webView = (WebView) findViewById(R.id.bannertr_webview);
        // INVISIBLE rather than GONE keeps the container's space in the layout while it is hidden.
        container.setVisibility(View.INVISIBLE);

    }

    public BannerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public BannerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
