/*
 * Plugs Gson into Retrofit. For each declared body type, the factory asks its Gson for a
 * TypeAdapter and wraps it in a response converter that parses JSON or a request converter that
 * writes JSON. Every converter this factory creates is built from this one Gson instance and its
 * settings.
 */
package com.miviro.newxita.retrofit.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * A converter factory that uses {@code Gson} for request and response bodies.
 */
@SuppressWarnings("unused")
public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Uses a Gson with default settings, so JSON keys match Java field names exactly.
   */
  public static GsonConverterFactory create() {
    return create(new Gson());
  }

  public static GsonConverterFactory create(Gson gson) {
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    if (gson == null)
      throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(adapter);
  }

  @Override
  public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
