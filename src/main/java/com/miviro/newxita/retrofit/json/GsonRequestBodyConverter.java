package com.miviro.newxita.retrofit.json;

import a.e;

import android.util.Log;

import com.a.a.ad;
import com.a.a.d.d;
import com.a.a.j;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit.Converter;

/**
 * Convert objects to JSON
 */
final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  /**
   * The charset named here must match CHARSET, or the header would misdescribe the encoded bytes.
   */
  private static final MediaType JSON_MEDIA_TYPE
      = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset CHARSET=Charset.forName("UTF-8");
  private final j gson;
  private final ad<T> adapter;

  GsonRequestBodyConverter(j gson, ad<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    e buffer = new e();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.c(), CHARSET);
    d jsonWriter = gson.a(writer);
    Log.e("value", value.toString());
    try {
      adapter.a(jsonWriter, value);
      // Flush before the body is created so characters still held by the OutputStreamWriter reach
      // the buffer; without it the end of the JSON can be missing.
      jsonWriter.flush();
    } catch (IOException e) {
      throw new AssertionError(e); // Writing to an in-memory buffer can't throw.
    }
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.p());
  }
}
