/*
 * Builds client requests over HttpURLConnection: createRequest sets the JVM keep-alive property,
 * opens a connection through the optional proxy, configures timeouts, redirects, output and
 * method, then wraps it in a buffered or a streaming request depending on the buffering flag.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

import org.springframework.http.HttpMethod;
import org.springframework.util.Assert;

public class HttpUrlConnectionRequestFactory implements RequestFactory {
    private Proxy proxy;
    private boolean buffering = true;
    private int chunkSize = 0;

    /**
     * A negative timeout leaves the connection's own default untouched; only values of zero or
     * more are applied.
     */
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private boolean keepOpen = true;
    private boolean keepAlive = false;

    @Override
    public ClientRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {
        // This is a JVM-wide system property, so it affects keep-alive for every URL connection,
        // not just this one.
        System.setProperty("http.keepAlive", Boolean.toString(keepAlive));
        HttpURLConnection connection = this.openConnection(uri.toURL(), this.proxy);
        this.configureConnection(connection, httpMethod.name());
        if (this.buffering) {
            return new BufferedClientRequest(connection, this.keepOpen);
        } else {
            return new StreamingClientRequest(connection, this.chunkSize, this.keepOpen, this.keepAlive);
        }
    }

    protected HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
        URLConnection urlConnection = proxy != null ? url.openConnection(proxy) : url.openConnection();
        // Non-HTTP URLs fail here with IllegalArgumentException rather than a later
        // ClassCastException.
        Assert.isInstanceOf(HttpURLConnection.class, urlConnection);
        return (HttpURLConnection) urlConnection;
    }

    protected void configureConnection(HttpURLConnection connection, String httpMethod) throws ProtocolException {
        if (this.connectTimeout >= 0) {
            connection.setConnectTimeout(this.connectTimeout);
        }

        if (this.readTimeout >= 0) {
            connection.setReadTimeout(this.readTimeout);
        }

        connection.setDoInput(true);
        // Only GET follows redirects automatically; other methods get the redirect response
        // itself.
        if ("GET".equals(httpMethod)) {
            connection.setInstanceFollowRedirects(true);
        } else {
            connection.setInstanceFollowRedirects(false);
        }

        if ("PUT".equals(httpMethod) || "POST".equals(httpMethod) || "PATCH".equals(httpMethod)) {
            connection.setDoOutput(true);
        } else {
            connection.setDoOutput(false);
        }

        // Set after the flags; an unsupported method name throws ProtocolException.
        connection.setRequestMethod(httpMethod);
    }
}
