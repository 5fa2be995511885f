/*
 * Spring HTTP message converter that reads and writes String bodies as text. The charset comes
 * from the charset parameter of the Content-Type header, or from the default charset, which is
 * ISO-8859-1 unless another charset is passed to the constructor. The same rule drives reading,
 * writing and the byte count given as content length. Unless turned off, writing also sets an
 * Accept-Charset header that lists every charset available when the converter was built.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.util.StreamUtils;

public class StringHttpConverter extends BaseHttpConverter<String> {
    /**
     * Used by the no-argument constructor.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("ISO-8859-1");
    private final List<Charset> acceptCharsets;
    private final Charset defaultCharset;
    private boolean writeAcceptCharset;

    public StringHttpConverter() {
        this(DEFAULT_CHARSET);
    }

    private Charset resolveCharset(MediaType mediaType) {
        // A missing media type or a media type without a charset both fall back to the default
        // charset.
        if (mediaType == null || mediaType.getCharSet() == null) {
            return this.defaultCharset;
        }
        return mediaType.getCharSet();
    }

    /**
     * With false, writeInternal leaves the Accept-Charset header out.
     */
    public void setWriteAcceptCharset(boolean writeAcceptCharset) {
        this.writeAcceptCharset = writeAcceptCharset;
    }

    public StringHttpConverter(Charset charset) {
        // Passes text/plain with the chosen charset, and MediaType.ALL, to the base class as the
        // supported media types.
        super(new MediaType("text", "plain", charset), MediaType.ALL);
        this.writeAcceptCharset = true;
        this.defaultCharset = charset;
        // Snapshot taken once, in charset-name order. Charsets added later are not listed.
        this.acceptCharsets = new ArrayList<>(Charset.availableCharsets().values());
    }

    @Override
    protected Long getContentLength(String str, MediaType mediaType) {
        Charset charset = resolveCharset(mediaType);
        try {
            // Counts the encoded bytes, not characters: "é" gives 1 in ISO-8859-1 but 2 in UTF-8.
            // An UnsupportedEncodingException is wrapped in an IllegalStateException.
            return (long) str.getBytes(charset.name()).length;
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    protected String readInternal(Class<? extends String> cls, HttpInputMessage httpInputMessage) throws IOException {
        // The requested class is ignored, and the whole body is decoded into one String.
        return StreamUtils.copyToString(httpInputMessage.getBody(), resolveCharset(httpInputMessage.getHeaders().getContentType()));
    }

    @Override
    protected void writeInternal(String str, HttpOutputMessage httpOutputMessage) throws IOException {
        if (this.writeAcceptCharset) {
            // The header is set before the body stream is obtained.
            httpOutputMessage.getHeaders().setAcceptCharset(getAcceptCharsets());
        }
        StreamUtils.copy(str, resolveCharset(httpOutputMessage.getHeaders().getContentType()), httpOutputMessage.getBody());
    }

    @Override
    public boolean supports(Class<?> cls) {
        // Exact match only, so a subclass or interface of String is not accepted.
        return String.class.equals(cls);
    }

    protected List<Charset> getAcceptCharsets() {
        // Returns the stored list itself, so changes made through it change the header on later
        // writes.
        return this.acceptCharsets;
    }
}
