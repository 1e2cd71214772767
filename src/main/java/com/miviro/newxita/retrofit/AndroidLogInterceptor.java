/*
 * OkHttp interceptor that lets each request proceed, reads the whole response body as text, writes
 * it to the Android log at error level under the tag RESPONSE, and returns a rebuilt response that
 * carries the same text and content type.
 */
package com.miviro.newxita.retrofit;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

class AndroidLogInterceptor implements Interceptor {
    final RetrofitClient owner;

    AndroidLogInterceptor(RetrofitClient retrofitClient) {
        super();
        this.owner = retrofitClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        ResponseBody responseBody = originalResponse.body();
        // The body can be read only once, so the response is rebuilt from the buffered content.
        String content = originalResponse.body().string();
        Response newResponse = originalResponse.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), content.getBytes()))
                .build();
        Log.e("RESPONSE", content);
        return newResponse;
    }
}
