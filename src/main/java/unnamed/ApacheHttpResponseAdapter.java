/*
 * Adapts an Apache HttpClient response to ResponseBase, exposing its status code, reason phrase,
 * body stream and headers. Headers are copied into a Spring HttpHeaders on first request and
 * cached, and closing drains the entity before releasing the response.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.EntityUtilsHC4;
import org.springframework.http.HttpHeaders;

final class ApacheHttpResponseAdapter extends ResponseBase {
  private final CloseableHttpResponse response;
  private HttpHeaders headers;

  ApacheHttpResponseAdapter(CloseableHttpResponse response) {
    this.response = response;
  }

  @Override
  public void close2() {
    try {
      try {
        // Draining comes first, and the finally block still closes the response if draining
        // throws.
        EntityUtilsHC4.consume(response.getEntity());
      } finally {
        response.close();
      }
    } catch (IOException e) {
      // I/O errors while releasing the response are ignored
    }
  }

  @Override
  public InputStream getBody() throws IOException {
    HttpEntity entity = response.getEntity();

    // A response with no entity yields a null body rather than an empty stream.
    return entity != null ? entity.getContent() : null;
  }

  @Override
  public int getStatusCode2() {
    return response.getStatusLine().getStatusCode();
  }

  @Override
  public HttpHeaders getHeaders() {
    // Built only once, so later calls return the same cached HttpHeaders object.
    if (this.headers == null) {
      this.headers = new HttpHeaders();

      for (Header header : response.getAllHeaders())
        this.headers.add(header.getName(), header.getValue());
    }

    return this.headers;
  }

  @Override
  public String getReasonPhrase2() {
    return response.getStatusLine().getReasonPhrase();
  }
}
