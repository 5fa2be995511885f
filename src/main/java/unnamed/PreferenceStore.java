/*
 * Typed reads and writes over one named SharedPreferences file. A null name falls back to
 * "default_xml", and the two-argument constructor uses mode 0. Boolean, int and string reads
 * return the caller's default on any Throwable, while writes commit synchronously. Longs are kept
 * as decimal strings through the string methods.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore implements PreferenceAccess {
  private final Context context;
  private final String fileName;
  private final int mode;
  
  public PreferenceStore(String name, int mode, Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.mode = mode;
    this.context = context;
    String fileName = name;
    // A null name means every null-named store shares the same file.
    if (name == null) {
      fileName = "default_xml";
    }
    this.fileName = fileName;
  }
  
  @Override
  public boolean getBoolean(String variable, boolean defaultValue) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    try {
      SharedPreferences prefs = context.getSharedPreferences(fileName, mode);

      return prefs.getBoolean(variable, defaultValue);
    } catch (Throwable e) {
      // Any failure, such as a ClassCastException when the key holds a different type, falls back
      // to the default.
      return defaultValue;
    }
  }

  @Override
  public int getInt(String variable, int defaultValue) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    try {
      SharedPreferences prefs = context.getSharedPreferences(fileName, mode);

      return prefs.getInt(variable, defaultValue);
    } catch (Throwable e) {
      return defaultValue;
    }
  }

  @Override
  public long getLong(String variable, long defaultValue) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    // The default goes in as its decimal text, so a missing key parses back to the same number; 42
    // becomes "42" and then 42.
    String value = getString(variable, String.valueOf(defaultValue));
    Intrinsics.checkNotNull(value);
    // Stored text that is not a decimal long, such as the empty string written for null, makes
    // parseLong throw NumberFormatException, and nothing here catches it.
    return Long.parseLong(value);
  }

  @Override
  public String getString(String variable, String defaultValue) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    try {
      SharedPreferences prefs = context.getSharedPreferences(fileName, mode);

      return prefs.getString(variable, defaultValue);
    } catch (Throwable e) {
      return defaultValue;
    }
  }

  @SuppressLint("ApplySharedPref")
  @Override
  public void setBoolean(String variable, boolean value) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    SharedPreferences prefs = context.getSharedPreferences(fileName, mode);
    SharedPreferences.Editor			editor;
    editor = prefs.edit();
    editor.putBoolean(variable, value);
    // commit writes synchronously before returning, which the lint suppression permits; its
    // boolean result is ignored.
    editor.commit();
  }

  @SuppressLint("ApplySharedPref")
  @Override
  public void setInt(String variable, int value) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    SharedPreferences prefs = context.getSharedPreferences(fileName, mode);
    SharedPreferences.Editor			editor;
    editor = prefs.edit();
    editor.putInt(variable, value);
    editor.commit();
  }

  @Override
  public void setLong(String variable, long value) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    // Stored as text so getLong reads it back through getString.
    setString(variable, String.valueOf(value));
  }

  @SuppressLint("ApplySharedPref")
  @Override
  public void setString(String variable, String value) {
    Intrinsics.checkNotNullParameter(variable, "variable");
    SharedPreferences prefs = context.getSharedPreferences(fileName, mode);
    SharedPreferences.Editor			editor;
    editor = prefs.edit();
    // Null is stored as the empty string, so getString never returns null for a key written here.
    if (value == null) {
      value = "";
    }
    editor.putString(variable, value);
    editor.commit();
  }

  public PreferenceStore(String name, Context context) {
    // Mode 0 is Context.MODE_PRIVATE.
    this(name, 0, context);
    Intrinsics.checkNotNullParameter(context, "context");
  }
}
