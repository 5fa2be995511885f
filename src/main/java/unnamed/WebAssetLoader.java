/*
 * Loads one named asset as a stream, reader, text or parsed JSON, trying sources in a fixed order:
 * a path that NetworkUtils.matchesAdUrl accepts is fetched as given, while any other path is tried
 * against each server URL in turn and then the app's bundled assets. The load origin, set at
 * construction or by the fluent methods, limits which sources are tried. cacheAsset saves the
 * stream to a randomly named file in the cache directory and records its path, which cacheFile,
 * isCached, clearCache and setupWebView then read. Most failures are swallowed and reported as a
 * null or false result.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Objects;

public final class WebAssetLoader extends LoaderBase {

    public enum LoadOrigin {
        ALL,
        ONLINE,
        OFFLINE
    }

    // ── Campos ────────────────────────────────────────────────────────────────────

    private final String assetPath;
    /**
     * Not final: useOfflineOnly and useOnlineOnly change it later, and the overloads without an
     * origin argument read it on each call.
     */
    private LoadOrigin loadOrigin;
    /**
     * Fetched once at construction from getServerURLs(online); each online attempt walks these in
     * order.
     */
    private final String[] serverUrls;
    /**
     * Null until cacheAsset runs and again after clearCache; cacheFile builds its File from this
     * alone.
     */
    private String cachePath;
    private final Context context;

    // ── Construcción interna ──────────────────────────────────────────────────────

    private WebAssetLoader(String carpeta, String archivo, boolean online, LoadOrigin origin, Context context) {
        // Example: carpeta "img" and archivo "a.json" give "img/a.json"; a null or empty carpeta
        // gives just "a.json".
        this.assetPath = (carpeta == null || carpeta.length() == 0)
                ? archivo
                : carpeta + "/" + archivo;
        // A null origin falls back to ALL, so every source is allowed.
        this.loadOrigin = (origin == null) ? LoadOrigin.ALL : origin;
        this.serverUrls = getServerURLs(online);
        this.context = context;
    }

    private String serverPath(String serverUrl) {
        // No separator is added after the server URL, so a prefix S yields S + "v19/img/a.json".
        return serverUrl + "v19/" + assetPath;
    }

    // ── API fluida ────────────────────────────────────────────────────────────────

    public final WebAssetLoader useOfflineOnly() {
        loadOrigin = LoadOrigin.OFFLINE;
        return this;
    }

    public final WebAssetLoader useOnlineOnly() {
        loadOrigin = LoadOrigin.ONLINE;
        return this;
    }

    // ── Caché ─────────────────────────────────────────────────────────────────────

    public final void clearCache() {
        try {
            // With no cached path there is nothing to delete and the method returns at once.
            if (cachePath == null)
                return;
            File file = cacheFile();
            if (file != null && file.exists()) {
                file.delete();
            }
            // Cleared even when the file was already gone, so cacheFile and isCached report no
            // cache afterwards.
            cachePath = null;
        } catch (Throwable ignored) {
        }
    }
    // ── Carga ─────────────────────────────────────────────────────────────────────

    /**
     * Carga el contenido y lo deserializa como {@code classOfT} usando Gson.
     */

    public final <T> T loadJson(Class<T> classOfT, boolean preferCache) {
        // Returns null when no source opens or when Gson fails. The reader is closed after parsing.
        try (Reader reader = openReader(preferCache)) {
            if (reader != null) {
                // A new Gson with default settings parses each call, reading from the source
                // chosen by the configured origin.
                return new Gson().fromJson(reader, classOfT);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Archivo local en caché si se usó {@code cacheAsset()} y
     * {@code clearCache()} no fue invocado.
     */

    public final File cacheFile() {
        if (cachePath != null) {
            return new File(cachePath);
        }
        return null;
    }


    /**
     * Stream crudo — útil cuando necesitas una {@code InputStream} directamente.
     */

    public final InputStream openStream(boolean preferCache) {
        NetworkUtils network = NetworkUtils.INSTANCE;
        // Paths accepted here are only opened online, as given, never through the server list or
        // bundled assets; with OFFLINE this branch returns null.
        if (network.matchesAdUrl(assetPath)) {
            try {
                if (loadOrigin == LoadOrigin.ALL || loadOrigin == LoadOrigin.ONLINE) {
                    InputStream stream = network.openConnection2(assetPath, preferCache);
                    if (stream != null) {
                        return stream;
                    }
                }
            } catch (Throwable ignored) {
            }
        } else {
            if (loadOrigin == LoadOrigin.ALL || loadOrigin == LoadOrigin.ONLINE) {
                // The first server giving a non-null stream wins; a null or an exception moves on
                // to the next server.
                for (final String serverUrl : serverUrls) {
                    try {
                        InputStream stream = NetworkUtils.INSTANCE.openConnection2(this.serverPath(serverUrl), preferCache);
                        if (stream != null) {
                            return stream;
                        }
                    } catch (Throwable ignored) {

                    }
                }
            }
            // Bundled assets are the last resort: reached under ALL only after every server
            // failed, or directly under OFFLINE.
            try {
                if (loadOrigin == LoadOrigin.ALL || loadOrigin == LoadOrigin.OFFLINE) {
                    Context appContext = context;
                    if (appContext != null) {
                        // Without a context the asset cannot be opened and the method ends with
                        // null.
                        return appContext.getAssets().open(assetPath);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }


    /**
     * Lector con el [origen] forzado, ignorando la estrategia configurada.
     */
    public final Reader openReader(LoadOrigin origin, boolean preferCache) {
        NetworkUtils network = NetworkUtils.INSTANCE;
        // Same source order as openStream, but returns Readers and takes the origin from the
        // argument instead of the field.
        if (network.matchesAdUrl(assetPath)) {
            try {
                if (origin == LoadOrigin.ALL || origin == LoadOrigin.ONLINE) {
                    Reader reader = network.openReader(assetPath, preferCache);
                    if (reader != null) {
                        return reader;
                    }
                }
            } catch (Throwable ignored) {
            }
        } else {
            if (origin == LoadOrigin.ALL || origin == LoadOrigin.ONLINE) {
                for (final String serverUrl : serverUrls) {

                    try {
                        Reader reader = NetworkUtils.INSTANCE.openReader(this.serverPath(serverUrl), preferCache);

                        if (reader != null) {
                            return reader;
                        }
                    } catch (Throwable ignored) {

                    }
                }
            }
            try {
                if (origin == LoadOrigin.ALL || origin == LoadOrigin.OFFLINE) {
                    Context appContext = context;
                    if (appContext != null) {
                        InputStream stream = appContext.getAssets().open(assetPath);
                        // No charset is passed, so the platform default charset decodes the asset.
                        return new InputStreamReader(stream);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Usa el [loadOrigin] configurado al crear el loader (o cambiado con
     * [useOfflineOnly] / [useOnlineOnly]).
     */

    public final Reader openReader(boolean preferCache) {
        LoadOrigin origin = loadOrigin;
        // Fails fast on a null origin, though the constructor and fluent setters never store null.
        Objects.requireNonNull(origin);
        return openReader(origin, preferCache);
    }

    // ── Retorno de datos ──────────────────────────────────────────────────────────

    /**
     * Lee la totalidad del contenido como [String]; los archivos locales se
     * leen línea a línea, unidas con saltos de línea.
     */

    public final String readText(LoadOrigin origin, boolean preferCache) {
        NetworkUtils network = NetworkUtils.INSTANCE;

        // Online text must be non-empty to count; an empty string is treated like a failure.
        if (network.matchesAdUrl(assetPath)) {
            try {
                if (origin == LoadOrigin.ALL || origin == LoadOrigin.ONLINE) {
                    String content = network.fetchText(assetPath, preferCache);
                    if (content != null && content.length() != 0) {
                        return content;
                    }
                }
            } catch (Throwable ignored) {
            }
        } else {
            if (origin == LoadOrigin.ALL || origin == LoadOrigin.ONLINE) {
                for (final String serverUrl : serverUrls) {
                    try {
                        String content = NetworkUtils.INSTANCE.fetchText(this.serverPath(serverUrl), preferCache);
                        // Empty or failed content moves on to the next server and finally to
                        // bundled assets.
                        if (content != null && content.length() != 0) {
                            return content;
                        }
                    } catch (Throwable ignored) {

                    }
                }
            }
            if (origin == LoadOrigin.ALL || origin == LoadOrigin.OFFLINE) {
                Context appContext = context;
                if (appContext != null) {
                    try {
                        AssetManager assets = appContext.getAssets();
                        StringBuilder builder = new StringBuilder();
                        try (InputStream stream = assets.open(assetPath);
                             InputStreamReader reader = new InputStreamReader(stream);
                             BufferedReader bufferedReader = new BufferedReader(reader)) {
                            boolean first = true;
                            String line;
                            // Lines are joined with "\n" and no trailing newline, so content
                            // "a\r\nb\n" becomes "a\nb".
                            while ((line = bufferedReader.readLine()) != null) {
                                if (!first) {
                                    builder.append("\n");
                                }
                                builder.append(line);
                                first = false;
                            }
                            return builder.toString();
                        } catch (IOException e) {
                            // An IOException is logged and the method ends with null; other
                            // Throwables are dropped silently by the outer catch.
                            Log.logThrowable(e);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        return null;
    }

    /**
     * Usa el [loadOrigin] configurado al crear el loader (o cambiado con
     * [useOfflineOnly] / [useOnlineOnly]).
     */

    public final String readText(boolean preferCache) {
        LoadOrigin origin = loadOrigin;
        Objects.requireNonNull(origin);
        return readText(origin, preferCache);
    }

    // ── Gestión de caché en disco ─────────────────────────────────────────────────

    public final boolean isCached() {
        try {
            File file = cacheFile();
            // A missing or zero-length file counts as not cached, so a recorded path alone is not
            // enough.
            return file != null && file.exists() && file.length() > 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public final void setupWebView(WebView webView) {
        try {
            WebSettings settings = webView.getSettings();

            // These settings apply even when no cached file exists and nothing is loaded.
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            File file = cacheFile();

            // The cache file must exist and have a parent directory, which becomes the root the
            // "/public/" handler serves from.
            if (file != null && context != null && file.exists() && file.getParentFile() != null) {
                File parentDir = file.getParentFile();
                WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                        .addPathHandler("/public/", new WebViewAssetLoader.InternalStoragePathHandler(context, parentDir)).build();
                webView.setWebViewClient(new AssetInterceptClient(assetLoader));
                // Once the asset loader serves the file, file and content access are turned off,
                // overriding the content-access setting made above.
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccess(false);
                settings.setAllowContentAccess(false);
                // Requests the cached file by name under "/public/" on the asset loader's default
                // host, which AssetInterceptClient routes to parentDir.
                webView.loadUrl("https://appassets.androidplatform.net/public/" + file.getName());

            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Descarga y almacena en disco el resource asociado
     */

    public final void cacheAsset() {
        Context appContext = context;
        if (appContext != null) {
            File folder = appContext.getCacheDir();
            // Each call picks a new random file name and records it, replacing any earlier path.
            File cached = new File(folder, StringUtils.randomString());
            // The path is recorded before downloading, so when no stream opens cachePath names a
            // file that may not exist; isCached checks for that.
            cachePath = cached.getAbsolutePath();
            // Uses the configured origin with preferCache true, following the same source order as
            // openStream.
            InputStream stream = openStream(true);
            if (stream != null) {
                NetworkUtils.INSTANCE.saveStream(stream, cached);
            }
        }
    }

    public WebAssetLoader(String carpeta, String archivo, Context context) {
        // Defaults to online false for choosing the server list and to origin ALL.
        this(carpeta, archivo, false, LoadOrigin.ALL, context);
    }

    public WebAssetLoader(String carpeta, String archivo, boolean online, Context context) {
        // online only selects the server URL list; the origin starts as ALL.
        this(carpeta, archivo, online, LoadOrigin.ALL, context);
    }
}
