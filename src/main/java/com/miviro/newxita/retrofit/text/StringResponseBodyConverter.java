/*
 * Reads a whole response body into one String, holding all of it in memory at once.
 */
package com.miviro.newxita.retrofit.text;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

final class StringResponseBodyConverter<T> implements Converter<ResponseBody, String> {

    public StringResponseBodyConverter() {
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        return readString(value);
    }

    public String readString(ResponseBody value) throws IOException {
        // Returns the full text; the body cannot be read again afterward.
        return value.string();
    }

}
