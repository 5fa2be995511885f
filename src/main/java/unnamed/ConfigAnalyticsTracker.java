/*
 * Reads typed settings from ordered lists of named value sources, and sends analytics events,
 * screen views, user properties and errors to an AnalyticsBackend. The constructor picks the
 * primary sources from what the SecondaryConfig offers and ends the fallback list with the common
 * default preferences resource. A read walks the primary sources, and for the WithDefault getters
 * also the fallback sources, in order. It trims the raw text, resolves it with the prefix for that
 * list and returns the first usable value. Booleans and ints go through readString, while objects
 * and arrays are parsed with Gson. Events carry the screen last recorded by logScreenView. Errors
 * are wrapped, logged and queued in eventLogQueue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;

public final class ConfigAnalyticsTracker extends Analytics
{

	public static final Companion companion=new Companion(null);

	public static final class Companion
	{

		public Companion(DefaultConstructorMarker marker)
		{
			this();
		}

		private Companion()
		{
			super();
		}
	}

	/**
	 * Searched by every getter, in array order. The first source giving a usable value wins.
	 */
	private final NamedValueSource[] primarySources;

	/**
	 * Searched only by the WithDefault getters, and only after all primary sources have failed to
	 * give a value.
	 */
	private final NamedValueSource[] fallbackSources;

	private final AnalyticsBackend analyticsBackend;

	private final EventLogQueue eventLogQueue;

	/**
	 * Resolver prefix for values read from primary sources, made from the app's package name.
	 */
	private final KeyPrefix appPrefixName;

	/**
	 * Resolver prefix for values read from fallback sources, built once at construction by a fixed
	 * chain of ChecksumBuilder steps.
	 */
	private final KeyPrefix fallbackPrefix;

	private final String sourceName;

	private final boolean trackingEnabled;
	private final boolean monitoringEnabled;

	/**
	 * Screen name set by logScreenView and attached to each event. It is null until the first
	 * screen view.
	 */
	private String currentScreen;

	public ConfigAnalyticsTracker(final SecondaryConfig ejecutable, final Context context) {
		super(ejecutable);
		Intrinsics.checkNotNullParameter(ejecutable, "ejecutable");
		Intrinsics.checkNotNullParameter(context, "context");
		String packageName = context.getPackageName();
		this.appPrefixName = new KeyPrefix(packageName);
		this.fallbackPrefix = new KeyPrefix(ChecksumBuilder.companion.builder().mix().mix().shift().fold().rotate().swap().flip().pack().twist().merge().mix().fold().merge().spread().build());
		this.sourceName = ejecutable.getSourceName();
		this.trackingEnabled = ejecutable.isTrackingEnabled();
		this.monitoringEnabled = ejecutable.isMonitoringEnabled();
		ExecutableRegistry.INSTANCE.register(ejecutable);
		NamedValueSource primaryBoolean = ejecutable.getValueSource();
		// Monitoring decides two things: whether the manifest and remote sources are added to the
		// primary list, and whether ExecutableConfigSource is added to the fallback list.
		boolean isPrimaryConfig = ejecutable.isMonitoringEnabled();
		Integer auxint = ejecutable.getResourceId();
		// Every branch keeps the same order, manifest then remote then the config's own source
		// then the resource file, and drops whatever is unavailable. For example, monitoring on
		// with no value source but a resource id gives manifest, remote, resource. With nothing
		// available the primary list is empty, so the non-default getters return their defaults.
		if (isPrimaryConfig && primaryBoolean != null && auxint != null) {
			this.primarySources = new NamedValueSource[]{new ManifestConfigSource(ejecutable, context), new RemoteConfigProvider(ejecutable, context), primaryBoolean, new ResourceConfig(auxint, context)};
		} else if (isPrimaryConfig && primaryBoolean != null) {
			this.primarySources = new NamedValueSource[]{new ManifestConfigSource(ejecutable, context), new RemoteConfigProvider(ejecutable, context), primaryBoolean};
		} else if (isPrimaryConfig && auxint != null) {
			ManifestConfigSource manifestSource = new ManifestConfigSource(ejecutable, context);
			RemoteConfigProvider remoteSource = new RemoteConfigProvider(ejecutable, context);
			auxint = ejecutable.getResourceId();
			Intrinsics.checkNotNull(auxint);
			this.primarySources = new NamedValueSource[]{manifestSource, remoteSource, new ResourceConfig(auxint, context)};
		} else if (primaryBoolean != null && auxint != null) {
			auxint = ejecutable.getResourceId();
			Intrinsics.checkNotNull(auxint);
			this.primarySources = new NamedValueSource[]{primaryBoolean, new ResourceConfig(auxint, context)};
		} else if (primaryBoolean != null) {
			this.primarySources = new NamedValueSource[]{primaryBoolean};
		} else if (auxint != null) {
			auxint = ejecutable.getResourceId();
			Intrinsics.checkNotNull(auxint);
			this.primarySources = new NamedValueSource[]{new ResourceConfig(auxint, context)};
		} else if (isPrimaryConfig) {
			this.primarySources = new NamedValueSource[]{new ManifestConfigSource(ejecutable, context), new RemoteConfigProvider(ejecutable, context)};
		} else {
			this.primarySources = new NamedValueSource[0];
		}
		if (isPrimaryConfig) {
			// The common defaults resource is the last fallback source in both cases, so the
			// WithDefault getters reach it only after every other source.
			this.fallbackSources = new NamedValueSource[]{new ExecutableConfigSource(ejecutable, context), new ResourceConfig(R.xml.common_preferences_default, context)};
		} else {
			this.fallbackSources = new NamedValueSource[]{new ResourceConfig(R.xml.common_preferences_default, context)};
		}
		this.analyticsBackend = new AnalyticsBackend(ejecutable, context);
		this.eventLogQueue = new EventLogQueue();
	}

	@SuppressWarnings("unchecked")
	private <T> T[] readArray(String key, Class<T> arrayType, NamedValueSource[] primarySources, NamedValueSource[] fallbackSources) {
		Gson gson = new Gson();
		if (primarySources != null) {
			Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(primarySources);
			while (iterator.hasNext()) {
				NamedValueSource namedValueSource = (NamedValueSource) iterator.next();
				if (namedValueSource != null) {
					CharSequence rawValue = namedValueSource.getValue(key);
					if (rawValue != null && rawValue.length() != 0) {
						// trim leading and trailing whitespace
						int end = rawValue.length() - 1;
						int start = 0;
						boolean startFound = false;
						// Characters at or below code 32 count as blank. For "  [1,2] " start
						// stops at 2 and end at 6, then end++ makes the exclusive bound 7, giving
						// "[1,2]". An all-blank value leaves start past end and yields an empty
						// string.
						while (start <= end) {
							boolean isBlank = Intrinsics.compare(rawValue.charAt(!startFound ? start : end), 32) <= 0;
							if (!startFound) {
								if (!isBlank) {
									startFound = true;
								} else {
									start++;
								}
							} else if (!isBlank) {
								break;
							} else {
								end--;
							}
						}
						end++;
						String resolved = ConfigValueResolver.resolve(rawValue.subSequence(start, end).toString(), this.appPrefixName);
						if (resolved != null) {
							try {
								// TypeToken.getArray builds the array type for arrayType, so Gson
								// produces a T[] rather than a list.
								Object[] newInstance = (Object[]) gson.fromJson(resolved, TypeToken.getArray(arrayType).getType());
								if (newInstance != null) {
									Log.debugTagged("Configuration", "Value from " + namedValueSource.getName() + " / " + key + " => " + resolved);
									return (T[]) newInstance;
								}
							} catch (Throwable e) {
								logThrowable(LogCategory.CONFIGURATION, null, e);
							}
						}
					}
				}
			}
		}
		if (fallbackSources != null) {
			Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(fallbackSources);
			while (iterator.hasNext()) {
				NamedValueSource namedValueSource = (NamedValueSource) iterator.next();
				if (namedValueSource != null) {
					CharSequence rawValue = namedValueSource.getValue(key);
					if (rawValue != null && rawValue.length() != 0) {
						// trim leading and trailing whitespace
						int end = rawValue.length() - 1;
						int start = 0;
						boolean startFound = false;
						while (start <= end) {
							boolean isBlank = Intrinsics.compare(rawValue.charAt(!startFound ? start : end), 32) <= 0;
							if (!startFound) {
								if (!isBlank) {
									startFound = true;
								} else {
									start++;
								}
							} else if (!isBlank) {
								break;
							} else {
								end--;
							}
						}
						end++;
						String resolved = ConfigValueResolver.resolve(rawValue.subSequence(start, end).toString(), this.fallbackPrefix);
						if (resolved != null) {
							try {
								Type type = TypeToken.getArray(arrayType).getType();
								// trim the resolved value again before parsing
								int valueEnd = resolved.length() - 1;
								int valueStart = 0;
								boolean valueStartFound = false;
								while (valueStart <= valueEnd) {
									boolean isBlank = Intrinsics.compare(resolved.charAt(!valueStartFound ? valueStart : valueEnd), 32) <= 0;
									if (!valueStartFound) {
										if (!isBlank) {
											valueStartFound = true;
										} else {
											valueStart++;
										}
									} else if (!isBlank) {
										break;
									} else {
										valueEnd--;
									}
								}
								valueEnd++;
								Object[] newInstance = (Object[]) gson.fromJson(resolved.subSequence(valueStart, valueEnd).toString(), type);
								if (newInstance != null) {
									Log.debugTagged("Configuration", "Value from " + namedValueSource.getName() + " / " + key + " => " + resolved);
									return (T[]) newInstance;
								}
							} catch (Throwable e) {
								logThrowable(LogCategory.CONFIGURATION, null, e);
							}
						}
					}
				}
			}
		}
		// Reached only when no source in either list gave a parsable, non-null array.
		Log.infoTagged("Configuration", "Value from " + key + " = No existe");
		return null;
	}

	/**
	 * Returns the first non-empty source value that resolves to non-null, else defaultValue.
	 * Primary values are resolved as read, without trimming, while fallback values are trimmed
	 * first. Any exception stops the whole search and falls through to the default.
	 */
	private String readString(String key, String defaultValue, NamedValueSource[] primarySources, NamedValueSource[] fallbackSources){
		try {
			if (primarySources != null) {
				Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(primarySources);
				while (iterator.hasNext()) {
					NamedValueSource namedValueSource = (NamedValueSource) iterator.next();
					if (namedValueSource != null) {
						String pref = namedValueSource.getValue(key);
						if (pref != null && pref.length() != 0) {
							String resolved = ConfigValueResolver.resolve(pref, this.appPrefixName);
							if (resolved != null) {
								return resolved;
							}
						}
					}
				}
			}
			if (fallbackSources != null) {
				Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(fallbackSources);
				while (iterator.hasNext()) {
					NamedValueSource namedValueSource = (NamedValueSource) iterator.next();
					if (namedValueSource != null) {
						CharSequence rawValue = namedValueSource.getValue(key);
						if (rawValue != null && rawValue.length() != 0) {
							// trim leading and trailing whitespace
							int end = rawValue.length() - 1;
							int start = 0;
							boolean startFound = false;
							while (start <= end) {
								boolean isBlank = Intrinsics.compare(rawValue.charAt(!startFound ? start : end), 32) <= 0;
								if (!startFound) {
									if (!isBlank) {
										startFound = true;
									} else {
										start++;
									}
								} else if (!isBlank) {
									break;
								} else {
									end--;
								}
							}
							end++;
							String resolved = ConfigValueResolver.resolve(rawValue.subSequence(start, end).toString(), this.fallbackPrefix);
							if (resolved != null) {
								return resolved;
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			// A failure is logged unless the key is the analytics key, compared ignoring case.
			if (!kotlin.text.StringsKt.equals(key, PreferenceKeys.getAnalyticsKey(), true)) {
				logThrowable(LogCategory.CONFIGURATION, null, e);
			}
		}
		// Logged both when nothing was found and after a caught failure; a found value returns
		// earlier without logging.
		Log.infoTagged("Configuration", "Value from " + key + " = No existe String");
		return defaultValue;
	}

	@SuppressWarnings("unchecked")
	private <T> T readObject(String key, Class<T> clazz, NamedValueSource[] primarySources, NamedValueSource[] fallbackSources) {
		Object obj;
		Gson gson = new Gson();
		if (primarySources != null) {
			Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(primarySources);
			while (iterator.hasNext()) {
				NamedValueSource namedValueSource = (NamedValueSource) iterator.next();
				if (namedValueSource != null) {
					CharSequence rawValue = namedValueSource.getValue(key);
					if (rawValue != null && rawValue.length() != 0) {
						// trim leading and trailing whitespace
						int end = rawValue.length() - 1;
						int start = 0;
						boolean startFound = false;
						while (start <= end) {
							boolean isBlank = Intrinsics.compare(rawValue.charAt(!startFound ? start : end), 32) <= 0;
							if (!startFound) {
								if (!isBlank) {
									startFound = true;
								} else {
									start++;
								}
							} else if (!isBlank) {
								break;
							} else {
								end--;
							}
						}
						end++;
						String resolved = ConfigValueResolver.resolve(rawValue.subSequence(start, end).toString(), this.appPrefixName);
						if (resolved != null) {
							try {
								obj = gson.fromJson(resolved, clazz);
								if (obj != null) {
									return (T) obj;
								}
							} catch (Throwable e) {
								logThrowable(LogCategory.CONFIGURATION, null, e);
							}
						}
					}
				}
			}
		}
		if (fallbackSources != null) {
			Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(fallbackSources);
			while (iterator.hasNext()) {
				NamedValueSource namedValueSource = (NamedValueSource) iterator.next();
				if (namedValueSource != null) {
					CharSequence rawValue = namedValueSource.getValue(key);
					if (rawValue != null && rawValue.length() != 0) {
						// trim leading and trailing whitespace
						int end = rawValue.length() - 1;
						int start = 0;
						boolean startFound = false;
						while (start <= end) {
							boolean isBlank = Intrinsics.compare(rawValue.charAt(!startFound ? start : end), 32) <= 0;
							if (!startFound) {
								if (!isBlank) {
									startFound = true;
								} else {
									start++;
								}
							} else if (!isBlank) {
								break;
							} else {
								end--;
							}
						}
						end++;
						CharSequence resolved = ConfigValueResolver.resolve(rawValue.subSequence(start, end).toString(), this.fallbackPrefix);
						if (resolved != null) {
							try {
								// trim the resolved value again before parsing
								int valueEnd = resolved.length() - 1;
								int valueStart = 0;
								boolean valueStartFound = false;
								while (valueStart <= valueEnd) {
									boolean isBlank = Intrinsics.compare(resolved.charAt(!valueStartFound ? valueStart : valueEnd), 32) <= 0;
									if (!valueStartFound) {
										if (!isBlank) {
											valueStartFound = true;
										} else {
											valueStart++;
										}
									} else if (!isBlank) {
										break;
									} else {
										valueEnd--;
									}
								}
								valueEnd++;
								obj = gson.fromJson(resolved.subSequence(valueStart, valueEnd).toString(), clazz);
								if (obj != null) {
									return (T) obj;
								}
							} catch (Throwable e) {
								logThrowable(LogCategory.CONFIGURATION, null, e);
							}
						}
					}
				}
			}
		}
		Log.infoTagged("Configuration", "Value from " + key + " = No existe clase");
		return null;
	}

	/**
	 * Reads the raw text through readString with a null default, so a missing value returns
	 * defaultValue straight away. The text is trimmed and every space removed, then compared with
	 * true or false ignoring case. For example " T rue " becomes "True" and gives true, while
	 * "yes" or "1" gives defaultValue.
	 */
	private boolean readBoolean(String key, boolean defaultValue, NamedValueSource[] primarySources, NamedValueSource[] fallbackSources){
		CharSequence obj = readString(key, null, primarySources, fallbackSources);
		if (obj != null) {
			if (obj.length() == 0) {
				return defaultValue;
			}
			try {
				// trim leading and trailing whitespace
				int end = obj.length() - 1;
				int start = 0;
				boolean startFound = false;
				while (start <= end) {
					boolean isBlank = Intrinsics.compare(obj.charAt(!startFound ? start : end), 32) <= 0;
					if (!startFound) {
						if (!isBlank) {
							startFound = true;
						} else {
							start++;
						}
					} else if (!isBlank) {
						break;
					} else {
						end--;
					}
				}
				// Only the space character is removed from inside the value. A tab or other blank
				// inside it makes the text match neither word.
				String normalized = kotlin.text.StringsKt.replace(obj.subSequence(start, end + 1).toString(), " ", "", false);
				if (kotlin.text.StringsKt.equals(normalized, "true", true)) {
					return true;
				}
				if (kotlin.text.StringsKt.equals(normalized, "false", true)) {
					return false;
				}
				return defaultValue;
			} catch (Throwable th) {
				if (!kotlin.text.StringsKt.equals(key, PreferenceKeys.getAnalyticsKey(), true)) {
					logThrowable(LogCategory.CONFIGURATION, null, th);
				}
			}
		}
 		return defaultValue;
	}

	/**
	 * Trims the readString text and parses it as a decimal int, so "  42 " gives 42. Unlike
	 * readBoolean, spaces inside the value are kept, so "4 2" fails to parse; the error is logged
	 * under CONFIGURATION and defaultValue is returned. A missing value or one outside the int
	 * range also returns defaultValue.
	 */
	private int readInt(String key, int defaultValue, NamedValueSource[] primarySources, NamedValueSource[] fallbackSources){
		CharSequence obj = readString(key, null, primarySources, fallbackSources);
		if (obj != null) {
			if (obj.length() == 0) {
				return defaultValue;
			}
			try {
				// trim leading and trailing whitespace
				int end = obj.length() - 1;
				int start = 0;
				boolean startFound = false;
				while (start <= end) {
					boolean isBlank = Intrinsics.compare(obj.charAt(!startFound ? start : end), 32) <= 0;
					if (!startFound) {
						if (!isBlank) {
							startFound = true;
						} else {
							start++;
						}
					} else if (!isBlank) {
						break;
					} else {
						end--;
					}
				}
 				return Integer.parseInt(obj.subSequence(start, end + 1).toString());
			} catch (Throwable e) {
				logThrowable(LogCategory.CONFIGURATION, null, e);
				return defaultValue;
			}
		}
 		return defaultValue;
	}

	/**
	 * Puts the single int under the key value and sends it like any other event.
	 */
	public void sendIntEvent(String name, int value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Bundle bundle = new Bundle();
		bundle.putInt("value", value);
		sendEvent(name, bundle);
	}

	public void sendEvent(String name, Bundle params) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(params, "params");
		// The event carries the screen stored by the latest logScreenView; before any screen view
		// this is null.
		sendToServer(name, this.currentScreen, params);
	}

	@Override
	public <T> T getObject(String key, Class<T> classOfT) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		// The non-default getters pass null for the fallback list, so only primary sources are
		// searched. A key present only in the defaults resource is not found here.
		return readObject(key, classOfT, this.primarySources, null);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		Intrinsics.checkNotNullParameter(key, "key");
		return readBoolean(key, defaultValue, this.primarySources, null);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		Intrinsics.checkNotNullParameter(key, "key");
		return readInt(key, defaultValue, this.primarySources, null);
	}

	@Override
	public <T> T[] getArray(String key, Class<T> classOfT) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		return readArray(key, classOfT, this.primarySources, null);
	}

	@Override
	public String getSourceName(){
		return this.sourceName;
	}

	@Override
	public <T> T getObjectWithDefault(String key, Class<T> classOfT){
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		// The WithDefault getters also search the fallback list, which ends with the common
		// defaults resource.
		return readObject(key, classOfT, this.primarySources, this.fallbackSources);
	}

	@Override
	public boolean getBooleanWithDefault(String key, boolean defaultValue){
		Intrinsics.checkNotNullParameter(key, "key");
		return readBoolean(key, defaultValue, this.primarySources, this.fallbackSources);
	}

	@Override
	public int getIntWithDefault(String key, int defaultValue){
		Intrinsics.checkNotNullParameter(key, "key");
		return readInt(key, defaultValue, this.primarySources, this.fallbackSources);
	}

	@Override
	public String getStringWithDefault(String key, String defaultValue){
		Intrinsics.checkNotNullParameter(key, "key");
		return readString(key, defaultValue, this.primarySources, this.fallbackSources);
	}

	@Override
	public String getString(String key, String defaultValue){
		Intrinsics.checkNotNullParameter(key, "key");
		return readString(key, defaultValue, this.primarySources, null);
	}

	@Override
	public boolean isMonitoringEnabled(){
		return this.monitoringEnabled;
	}

	@Override
	public boolean isTrackingEnabled(){
		return this.trackingEnabled;
	}

	@Override
	public void logThrowable(LogCategory logCategory, String tag, Throwable throwable) {
		if(logCategory!=null||tag!=null||throwable!=null) {
			try {
				dispatchError(logCategory, tag, throwable);
				Throwable th = throwable;
				if (throwable == null) {
					th = new Throwable();
				}
				if (tag != null) {
					th = new Throwable("Tag: " + tag, th);
				}
				if (logCategory != null) {
					switch (logCategory) {
						case ADS:
							th = new Throwable("Type: Ads", th);
							break;
						case SDK:
							th = new Throwable("Type: SDK", th);
							break;
						case CRASH:
							th = new Throwable("Type: Crash", th);
							break;
						case ERROR:
							th = new Throwable("Type: Error", th);
							break;
						case WARNING:
							th = new Throwable("Type: Warning", th);
							break;
						case CONFIGURATION:
							th = new Throwable("Type: Config", th);
							break;
						// An enum value without a case throws here, and the catch below logs that
						// failure instead of recording the error.
						default:
							throw new kotlin.NoWhenBranchMatchedException();
					}
				}
				Log.logWithThrowable(logCategory, tag, th);
				this.eventLogQueue.record(logCategory, tag, th);
			}catch(Throwable th2){
				Log.logThrowable(th2);
			}
        }
	}

	/**
	 * @param dataEvent {@inheritDoc}
	 */
	@Override
	public void logDataEvent(DataEvent dataEvent){
		Intrinsics.checkNotNullParameter(dataEvent, "dataEvent");
		sendEvent(dataEvent.getName(), dataEvent.getParams());
	}

	@Override
	public void logEventName(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		// An event given only a name is sent with value 1.
		sendIntEvent(name, 1);
	}

	@Override
	public void logStringEvent(String name, String eventValue){
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(eventValue, "eventValue");
		logPairsEvent(name, new EventParam("value", eventValue));
	}

	@Override
	public void sendToServer(String name, String screenName, Bundle params) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(params, "params");
		try {
			Log.debugTagged("Server", "event: " + name + " [" + params + "]");
			// A backend failure is logged under SDK and not rethrown.
			this.analyticsBackend.logEvent(name, screenName, params);
		} catch (Throwable th2) {
			Log.logWithThrowable(LogCategory.SDK, null, th2);
		}
	}

	@Override
	public void logPairsEvent(String name, EventParam... pairs) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(pairs, "pairs");
		Bundle bundle = new Bundle();
		for (EventParam eventParam : pairs) {
			eventParam.putInto(bundle);
		}
		sendEvent(name, bundle);
	}

	@Override
	public void sendStringToServer(String name, String value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(value, "value");
		try {
			Log.debugTagged("Server", "event: " + name + " [" + value + "]");
			// Sent as a user property rather than an event; logBooleanEvent values take this path
			// as true or false strings.
			this.analyticsBackend.setUserProperty(name, value);
		} catch (Throwable th) {
			Log.logThrowable(th);
		}
	}

	@Override
	public void logBooleanEvent(String name, boolean value) {
		Intrinsics.checkNotNullParameter(name, "name");
		sendStringToServer(name, value? "true" : "false");
	}

	@Override
	public void logScreenView(String activityName, String screenName){
		Intrinsics.checkNotNullParameter(activityName, "activityName");
		try {
			Log.debugTagged("Server", "screen_view: " + activityName + " / " + screenName);
			// The screen is stored before the backend call, so later events carry it even if
			// setCurrentScreen throws.
			this.currentScreen = activityName;
			this.analyticsBackend.setCurrentScreen(activityName, screenName);
		} catch (Throwable th) {
			Log.logWithThrowable(LogCategory.SDK, null, th);
		}
	}

	@Override
	public void setAnalyticsEnabled(boolean enabled) {
		// Collection is on only when enabled is true and the analytics key in the primary sources
		// does not read as false. A missing or unreadable value counts as true, and getBoolean is
		// not called at all when enabled is false. The same flag drives the backend, the error
		// queue and the observers.
		boolean collectionEnabled = true;
		if (!enabled || !getBoolean(PreferenceKeys.getAnalyticsKey(), true)) {
			collectionEnabled = false;
		}
		this.analyticsBackend.setCollectionEnabled(collectionEnabled);
		this.eventLogQueue.setEnabled(collectionEnabled);
		ConfigObservers.companion.onAnalyticsEnabledChanged(collectionEnabled, this);
	}
}
