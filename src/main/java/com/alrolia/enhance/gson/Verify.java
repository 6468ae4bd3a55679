/*
 * Registering AdapterFactory makes every type that implements Verify go through a wrapper around
 * the adapter Gson would otherwise use. Writing passes straight through to that adapter. Reading
 * first lets it build the bean, then calls verify on the result.
 */
package com.alrolia.enhance.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A bean that checks or completes itself once Gson has read it. With {@link AdapterFactory}
 * registered, {@link #verify()} runs after every read; an exception from it fails the parse as a
 * JsonParseException.
 */
public interface Verify {

    void verify();

    class AdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!Verify.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter skips this factory. Calling gson.getAdapter here would return
            // this same wrapper again and recurse.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    // A JSON null reads as null, and no verify call is made.
                    if (value != null) {
                        try {
                            ((Verify) value).verify();
                        } catch (JsonParseException e) {
                            // A JsonParseException thrown by verify is passed on as it is, so it
                            // is not wrapped a second time.
                            throw e;
                        } catch (RuntimeException e) {
                            // Any other runtime exception becomes a JsonParseException naming the
                            // bean's class, so callers see it as a parse failure.
                            throw new JsonParseException("verify failed: " + value.getClass().getName(), e);
                        }
                    }
                    return value;
                }
            };
        }
    }
}
