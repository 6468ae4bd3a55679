package com.alrolia.enhance.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Lenient int and Integer: a number with a fraction is cut to its integer part ("2.0" and 2.7
 * give 2), a numeric string is read as that number, and null, "" or any other string gives null
 * (an int field then keeps its default). Values beyond the int range are clamped.
 */
public class SafeIntegerAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw != Integer.class && raw != int.class) {
            return null;
        }
        return (TypeAdapter<T>) new SafeIntegerAdapter();
    }

    private static final class SafeIntegerAdapter extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                return parse(in.nextString());
            }
            // null, booleans, objects and arrays carry no integer
            in.skipValue();
            return null;
        }

        private static Integer parse(String text) {
            try {
                BigDecimal number = new BigDecimal(text.trim());
                if (number.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0) {
                    return Integer.MAX_VALUE;
                }
                if (number.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0) {
                    return Integer.MIN_VALUE;
                }
                return number.intValue();
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
