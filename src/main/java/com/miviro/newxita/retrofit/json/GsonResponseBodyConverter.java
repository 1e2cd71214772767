/*
 * Parses a response body as JSON into the type its Gson adapter was built for, reading the body as
 * a character stream.
 */
package com.miviro.newxita.retrofit.json;

import org.apache.commons.io.IOUtils;

import com.google.gson.TypeAdapter;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(TypeAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    Reader reader = value.charStream();
    try {
      return adapter.fromJson(reader);
    } finally {
      // Closing in finally releases the body even when parsing throws; any error from closing is
      // swallowed.
      IOUtils.closeQuietly(reader);
    }
  }
}
