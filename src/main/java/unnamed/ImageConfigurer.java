/*
 * Fills a capture config builder for one use case. The use case's default capture config, when
 * present, supplies the template type, its callbacks and the base implementation options;
 * otherwise the global default template and an empty session config are used. A UseCaseAdapter
 * around the use case then decides the final template, adds callbacks with no-op fallbacks, and
 * contributes frame rate, stabilization, physical camera id and stream use case options. These
 * options are added after the base options were set.
 */
package unnamed;

import android.util.Size;

final class ImageConfigurer implements CaptureConfig.CaptureConfigurer {
    static final ImageConfigurer INSTANCE = new ImageConfigurer();

    @Override
    public void configure(Size size, UseCase<?> useCase, CaptureConfig.CaptureConfigBuilder config) {
        CaptureConfig defaultConfig = useCase.getDefaultCaptureConfig(null);
        SessionConfig sessionConfig = SessionConfigDefaults.emptyConfig();
        int templateType = CaptureConfig.defaultConfig().getTemplateType();
        if (defaultConfig != null) {
            templateType = defaultConfig.getTemplateType();
            config.addDeviceStateCallbacks(defaultConfig.getDeviceStateCallbacks());
            config.addSessionStateCallbacks(defaultConfig.getSessionStateCallbacks());
            config.addCaptureCallbacks(defaultConfig.getCaptureCallbacks());
            sessionConfig = defaultConfig.getImplementationOptions();
        }
        config.setImplementationOptions(sessionConfig);
        if (useCase instanceof ExtendedUseCase) {
            // Only ExtendedUseCase instances reach applyResolution, so for other use cases the
            // size argument has no effect.
            ExtendedUseCaseHelper.applyResolution(size, config);
        }
        UseCaseAdapter adapter = new UseCaseAdapter(useCase);
        config.setTemplateType(adapter.getTemplateType(templateType));
        config.addDeviceStateCallback(adapter.getDeviceStateCallback(CameraStateCallbacks.getNoOp()));
        config.addSessionStateCallback(adapter.getSessionStateCallback(SessionStateCallbacks.getNoOp()));
        config.addCaptureCallback(CaptureCallbackWrapper.wrap(adapter.getCaptureCallback(CaptureCallbacks.getNoOp())));
        config.setExpectedFrameRateRange(useCase.getTargetFrameRate());
        config.setVideoStabilization(useCase.getVideoStabilizationMode());
        OptionsBuilder options = OptionsBuilder.create();
        options.insertOption(UseCaseAdapter.PHYSICAL_CAMERA_ID_OPTION, adapter.getPhysicalCameraId(null));
        // The arguments null and -1L are the fallbacks handed to the adapter getters, in the same
        // way the no-op callbacks are handed over above.
        options.insertOption(UseCaseAdapter.STREAM_USE_CASE_OPTION, adapter.getStreamUseCase(-1L));
        config.addImplementationOptions(options);
        config.addImplementationOptions(adapter.getCaptureRequestOptions());
    }
}
