/*
 * Pairs string responses with JSON requests for Retrofit. Any response type is answered with the
 * raw body text, while request bodies are written by a Gson adapter looked up for the declared
 * type.
 */
package com.miviro.newxita.retrofit.text;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Converter factory for JSON and Strings、
 */
@SuppressWarnings("unused")
public final class PlainConverterFactory extends Converter.Factory {
  public static PlainConverterFactory create() {
    return create(new Gson());
  }

  public static PlainConverterFactory create(Gson gson) {
    return new PlainConverterFactory(gson);
  }

  private final Gson gson;

  /**
   * A null Gson fails here at construction instead of at the first request conversion.
   */
  private PlainConverterFactory(Gson gson) {
    if (gson == null)
      throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  /**
   * 转字符
   */
  @Override
  public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
    // The requested type is ignored, so a service method using this factory gets a String whatever
    // return type it declares.
    return new StringResponseBodyConverter();
  }
  @Override
  public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonRequestBodyConverter<>(gson, adapter);
  }
}
