/*
 * Holds four private arrays of banner containers, each with 20 slots, and empties them all in one
 * pass through destroyBanners, which clears each container it finds and then drops it from its
 * slot.
 */
package unnamed;

import es.torrivex.sdk.monetization.ads.sdk.banner.BannerContainerView;

public final class BannerViewCache extends BaseMonetization {
    private final BannerContainerView[] primaryBanners;
    private final BannerContainerView[] secondaryBanners;
    private final BannerContainerView[] tertiaryBanners;
    private final BannerContainerView[] quaternaryBanners;

    public BannerViewCache(MonetizationManager monetizationUI) {
        super(monetizationUI);

        // Each array has exactly 20 slots, and all start null.
        this.primaryBanners = new BannerContainerView[20];
        this.secondaryBanners = new BannerContainerView[20];
        this.tertiaryBanners = new BannerContainerView[20];
        this.quaternaryBanners = new BannerContainerView[20];
    }

    public final void destroyBanners() {
        // If any clearBanners call throws, the Throwable is swallowed and the loop stops, leaving
        // later slots uncleared.
        try {
            // Wrapping the four arrays in one array lets a single nested loop handle all of them.
            BannerContainerView[][] bannerArray = {
                    this.primaryBanners,
                    this.secondaryBanners,
                    this.tertiaryBanners,
                    this.quaternaryBanners
            };

            for (int i = 0; i < bannerArray.length; i++){
                BannerContainerView[] banners = bannerArray[i];

                for (int j = 0, length = banners.length; j < length; j++) {
                    BannerContainerView bannerContainerView = banners[j];

                    if (bannerContainerView != null) {
                        bannerContainerView.clearBanners();
                        // Nulling the slot after clearing means a repeat call skips it rather than
                        // clearing it again.
                        banners[j] = null;
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }
}
