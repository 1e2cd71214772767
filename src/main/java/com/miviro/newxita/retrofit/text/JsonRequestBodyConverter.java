package com.miviro.newxita.retrofit.text;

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
 * Same logic as GsonRequestBodyConverter in the json package; a change to one usually needs the
 * same change in the other.
 */
final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType JSON_MEDIA_TYPE
      = MediaType.parse("application/json; charset=UTF-8");
  /**
   * Must agree with the charset named in JSON_MEDIA_TYPE.
   */
  private static final Charset CHARSET=Charset.forName("UTF-8");
  private final j gson;
  private final ad<T> adapter;

  JsonRequestBodyConverter(j gson, ad<T> adapter) {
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
      // Must run before the body is built so that buffered characters reach the buffer.
      jsonWriter.flush();
    } catch (IOException e) {
      throw new AssertionError(e); // Writing to an in-memory buffer can't throw.
    }
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.p());
  }
}
