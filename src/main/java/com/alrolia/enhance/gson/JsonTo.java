/*
 * Gson reads and writes a JsonTo only once AdapterFactory is registered, for example on a
 * GsonBuilder. The factory looks for fields declared as JsonTo, finds their type argument and
 * builds an Adapter around Gson's own adapter for that type. The Adapter then moves between the
 * wrapped value and its JSON text. The wrapper holds the value and does no parsing of its own.
 */
package com.alrolia.enhance.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A value that travels as a JSON string holding its JSON, such as {@code "{\"a\":1}"}. With
 * {@link AdapterFactory} registered, reading accepts that string (an empty one gives a null
 * value) or the plain JSON; writing produces the string.
 *
 * @param <T> the type of the value
 */
public final class JsonTo<T> {
    private final T value;

    public JsonTo(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static class AdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != JsonTo.class) {
                return null;
            }
            // A raw JsonTo with no type argument falls back to Object, so the value is read with
            // Gson's default Object handling (maps, lists and doubles).
            Type valueType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0]
                    : Object.class;
            return (TypeAdapter<T>) new Adapter<>(gson.getAdapter(TypeToken.get(valueType)));
        }
    }

    private static final class Adapter<V> extends TypeAdapter<JsonTo<V>> {
        private final TypeAdapter<V> valueAdapter;

        Adapter(TypeAdapter<V> valueAdapter) {
            this.valueAdapter = valueAdapter;
        }

        @Override
        public void write(JsonWriter out, JsonTo<V> to) throws IOException {
            if (to == null) {
                out.nullValue();
            } else {
                // toJson gives the value's JSON text, and out.value writes that text as one quoted
                // string: a value whose JSON is {"a":1} is written as "{\"a\":1}".
                out.value(valueAdapter.toJson(to.value));
            }
        }

        @Override
        public JsonTo<V> read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Any token other than a string, such as an object, array or number, is plain JSON and
            // is read straight into the value.
            if (token != JsonToken.STRING) {
                return new JsonTo<>(valueAdapter.read(in));
            }
            String json = in.nextString();
            // A string of only whitespace counts as empty too, so "  " gives a JsonTo holding null
            // rather than a null JsonTo.
            if (json.trim().isEmpty()) {
                return new JsonTo<>(null);
            }
            try {
                return new JsonTo<>(valueAdapter.fromJson(json));
            } catch (IOException e) {
                // A failure while parsing the inner text is rethrown as Gson's unchecked
                // JsonParseException, which carries the text that failed.
                throw new JsonParseException("bad JSON in string: " + json, e);
            }
        }
    }
}
