package com.draletec.school.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import j.h_2;
import j.u;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory that serializes request bodies and deserializes response bodies with Gson.
 */
public class GsonConverterFactory extends h_2.a {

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
        // Rejects null at construction, so the failure doesn't wait for the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public h_2<ResponseBody, ?> d(Type type,
                                                           Annotation[] annotations, u r) {
        // An adapter is fetched on every call; annotations and r play no part.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter);
    }

    @Override
    public h_2<?, RequestBody> c(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, u r) {
        // The unchecked cast holds only while callers pass values of the given type.
        @SuppressWarnings("unchecked") TypeAdapter<Object> adapter =
                (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }
}
