/*
 * Turns one Java object into a JSON request body. The adapter writes the value through a
 * Gson-configured JsonWriter into an in-memory okio Buffer encoded as UTF-8, and the buffered
 * bytes become a RequestBody labeled application/json; charset=UTF-8.
 */
package com.miviro.newxita.retrofit.json;

import okio.Buffer;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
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
  private static final MediaType JSON_MEDIA_TYPE
      = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset CHARSET=Charset.forName("UTF-8");
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    // Logs each value at error level under the tag "value". A null value throws
    // NullPointerException here, before any JSON is written.
    Log.e("value", value.toString());
    try {
      adapter.write(jsonWriter, value);
      // The OutputStreamWriter holds encoded characters until it is flushed, so without this step
      // the buffer could be empty or cut short when it is read.
      jsonWriter.flush();
    } catch (IOException e) {
      throw new AssertionError(e); // Writing to an in-memory buffer can't throw.
    }
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }
}
