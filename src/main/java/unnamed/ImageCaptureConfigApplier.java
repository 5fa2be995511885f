/*
 * Singleton that adds image-capture options on top of the base capture configuration. After the
 * superclass applies its part, the config must be an ImageCaptureUseCaseConfig. If a capture mode
 * is set, ZslCaptureOptions writes it into options that are attached to the request builder.
 */
package unnamed;

final class ImageCaptureConfigApplier extends CaptureConfigApplier
{
    static final ImageCaptureConfigApplier INSTANCE;
    private final ZslCaptureOptions extractor;

    @Override
    public void applyConfig(final UseCase<?> config, final CaptureRequest2.Builder builder) {
        super.applyConfig(config, builder);
        if (!(config instanceof ImageCaptureUseCaseConfig)) {
            // Other config types are rejected, even though the base step has already modified the
            // builder.
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        }
        final ImageCaptureUseCaseConfig imageCaptureConfig = (ImageCaptureUseCaseConfig)config;
        final UseCaseAdapter.Builder camera2Config = new UseCaseAdapter.Builder();
        if (imageCaptureConfig.hasCaptureMode()) {
            this.extractor.applyZslMode(imageCaptureConfig.getCaptureMode(), camera2Config);
        }
        // Attached even when no capture mode was set.
        builder.addImplementationOptions(camera2Config.build());
    }

    static {
        INSTANCE = new ImageCaptureConfigApplier(new ZslCaptureOptions());
    }

    private ImageCaptureConfigApplier(final ZslCaptureOptions extractor) {
        this.extractor = extractor;
    }
}
