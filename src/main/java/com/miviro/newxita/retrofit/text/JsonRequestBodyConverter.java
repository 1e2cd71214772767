/*
 * Encodes a Java object as a UTF-8 JSON request body, using the Gson adapter that
 * PlainConverterFactory looks up. It takes the same steps as the json package's request converter:
 * write through a JsonWriter into an okio Buffer, flush, then wrap the bytes with an
 * application/json media type.
 */
package com.miviro.newxita.retrofit.text;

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

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType JSON_MEDIA_TYPE
      = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset CHARSET=Charset.forName("UTF-8");
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    // Every value is logged at error level; a null value fails here with NullPointerException.
    Log.e("value", value.toString());
    try {
      adapter.write(jsonWriter, value);
      // Flushing pushes the encoder's pending bytes into the buffer before it is read.
      jsonWriter.flush();
    } catch (IOException e) {
      throw new AssertionError(e); // Writing to an in-memory buffer can't throw.
    }
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }
}
