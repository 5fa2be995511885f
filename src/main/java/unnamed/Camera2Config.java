/*
 * Wraps an OptionsConfig holding Camera2 capture request options and answers every ConfigProvider
 * query by handing itself to ConfigProviderHelper, which reads the options back through getConfig.
 * The nested Builder gathers options into a MutableOptions, keyed by option keys made from
 * CaptureRequest keys, and build turns that store into a new Camera2Config through
 * OptionsImpl.from. fromConfig goes the other way: it copies the capture request options and their
 * priorities out of an existing config into a fresh builder, so they can be changed and rebuilt.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.Set;

public class Camera2Config implements ConfigProvider
{
	/**
	 * Backing options returned by getConfig. The field is final, so a Camera2Config always answers
	 * from the same OptionsConfig it was constructed with.
	 */
	private final OptionsConfig config;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void listenOptions(String keyPrefix, OptionsConfig.OptionListener listener){
		ConfigProviderHelper.listenOptions(this, keyPrefix, listener);
		return;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getOptionOrDefault(OptionsConfig.OptionKey key, Object defaultValue){
		return ConfigProviderHelper.getOptionOrDefault(this, key, defaultValue);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getOptionValue(OptionsConfig.OptionKey key){
		return ConfigProviderHelper.getOptionValue(this, key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionsConfig getConfig(){
		return this.config;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set getOptionPriorities(OptionsConfig.OptionKey key){
		return ConfigProviderHelper.getOptionPriorities(this, key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionsConfig.OptionPriority getOptionPriority(OptionsConfig.OptionKey key){
		return ConfigProviderHelper.getOptionPriority(this, key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getOptionOrDefaultWithPriority(OptionsConfig.OptionKey key, OptionsConfig.OptionPriority priority){
		return ConfigProviderHelper.getOptionOrDefaultWithPriority(this, key, priority);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean containsOption(OptionsConfig.OptionKey key){
		return ConfigProviderHelper.containsOption(this, key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set getOptionKeys(){
		return ConfigProviderHelper.getOptionKeys(this);
	}

	public static final class Builder implements ConfigBuilder<Camera2Config>
	{
		/**
		 * Per-builder store. setCaptureRequestOption and fromConfig write into it,
		 * getMutableConfig exposes it, and build reads it.
		 */
		private final MutableOptions optionsBuilder = MutableOptions.create();

		/**
		 * {@inheritDoc}
		 */
		@Override
		public MutableConfig getMutableConfig(){
			return this.optionsBuilder;
		}

		public Camera2Config build(){
			return new Camera2Config(OptionsImpl.from(this.optionsBuilder));
		}

		public <ValueT> Builder setCaptureRequestOption(CaptureRequest.Key<ValueT> key, ValueT value){
			// Camera2 keys are turned into option keys first so they live in the same option store
			// as any other option. The insert uses the overload without a priority.
			final OptionsConfig.OptionKey optionKey = CaptureRequestKeys.createOptionKey(key);
			this.optionsBuilder.insertOption(optionKey, value);
			return this;
		}

		/**
		 * Copies every capture request option of the given config into a new builder.
		 */
		public static Builder fromConfig(OptionsConfig config){
			final Builder builder = new Builder();
			// Only keys under this prefix are visited. For each one the callback copies the key's
			// own priority along with its value, so a rebuilt config keeps how each option was
			// ranked.
			config.listenOptions("camera2.captureRequest.option.", key -> {
				OptionsConfig.OptionPriority priority=config.getOptionPriority(key);
				Object value=config.getOptionValue(key);
				builder.getMutableConfig().insertOption(key, priority, value);
				return true;
			});
			return builder;
		}
	}

	public Camera2Config(OptionsConfig config){
		super();
		this.config=config;
	}
}
