/*
 * A FrameLayout that inflates the custom banner layout into itself from each constructor and holds
 * the settings a caller gives it: the ad unit's id string, a callback and a banner size that
 * starts at HEIGHT_90. The error reporter is looked up from the context on first use and then
 * cached.
 */
package es.renlarel.ads.sdk.provider.banner;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import es.renlarel.ApplicationBase;

import unnamed.AdUnit;
import unnamed.AdUnitCallback;
import unnamed.BannerSize;
import unnamed.CustomAdListener;
import unnamed.CustomOnPaidEventListener;
import unnamed.ErrorReporter;
public class CustomBannerView extends FrameLayout {

    private AdUnitCallback adListener;
    private String adUnitId;
    private ErrorReporter server;
    private BannerSize size = BannerSize.HEIGHT_90;
    private volatile boolean ready = true;

    public CustomBannerView(Context context) {
        super(context);
        this.inflateLayout();
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
    }

    public CustomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateLayout();
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_view_custom_banner, this);
    }

    /**
     * The first call asks ApplicationBase and later calls reuse the stored result; a null result
     * is looked up again on the next call.
     */
    public ErrorReporter getServer() {
        if (server == null) {
            server = ApplicationBase.findErrorReporter(getContext());
        }
        return server;
    }

    public void setAdUnit(AdUnit adUnitId, AdUnitCallback adListener) {
        // Only the id string is kept, not the AdUnit; a null adUnitId throws NullPointerException
        // here.
        this.adUnitId = adUnitId.getId();
        this.adListener = adListener;
    }

    public void setCustomAdListener(CustomAdListener custom) {

    }

    public void setCustomOnPaidEventListener(CustomOnPaidEventListener custom) {
    }

    public void setSize(BannerSize size) {
        this.size = size;
    }
}
