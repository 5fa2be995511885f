/*
 * Wraps every Gson adapter so that a value which fails to read is skipped and read as null instead
 * of aborting the whole parse. Writing passes straight through to the delegate.
 */
package es.renlarel.pass2pay2.gpt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class IgnoreFailureTypeAdapterFactory implements TypeAdapterFactory {
    private <T> TypeAdapter<T> wrapIgnoringFailures(final TypeAdapter<T> delegate) {
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader parser) throws IOException {
                try {
                    return delegate.read(parser);
                } catch (Throwable t) {
                    // Skipping advances the reader past the failed value so that parsing can
                    // continue with the next one.
                    parser.skipValue();
                    return null;
                }
            }

            @Override
            public void write(JsonWriter writer, T item) throws IOException {
                delegate.write(writer, item);
            }
        };
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Passing this to getDelegateAdapter makes Gson skip this factory when it looks up the
        // delegate, which prevents the wrapper from wrapping itself without end.
        return wrapIgnoringFailures(gson.getDelegateAdapter(this, type));
    }

}
