package com.miviro.newxita.retrofit.json;

import b.a.a.a.a_2;

import com.a.a.ad;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit.Converter;

/**
 * Parses the response body stream into T, using the adapter the factory chose for the declared
 * type.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final ad<T> adapter;

  GsonResponseBodyConverter(ad<T> adapter) {
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    Reader reader = value.charStream();
    try {
      return adapter.a(reader);
    } finally {
      // This runs whether parsing returns or throws, so the reader is handed on in both cases.
      a_2.a(reader);
    }
  }
}
