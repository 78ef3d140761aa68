/*
 * Retrofit converter factory that, for any request or response type, asks its Gson for a
 * TypeAdapter and wraps it with that Gson in a RequestConverter or ResponseConverter. It never
 * returns null, so Retrofit, which takes the first factory offering a converter, hands this one
 * every type it is consulted for.
 */
package com.draletec.school.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory that serializes request bodies and deserializes response bodies with Gson.
 */
public class GsonConverterFactory extends Converter.Factory {

    /**
     * Creates an instance backed by a new default {@link Gson}.
     */
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    /**
     * Creates an instance backed by the given {@link Gson}.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Fails at construction on a null Gson instead of at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                           Annotation[] annotations, Retrofit r) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit r) {
        // getAdapter yields a wildcard adapter; the unchecked cast lets the request converter
        // accept any value.
        @SuppressWarnings("unchecked") TypeAdapter<Object> adapter =
                (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }
}
