/*
 * Reads each response body into a string, logs it through AppLogger under the tag RESPONSE, and
 * returns a copy of the response with a new body built from that text, so later stages can still
 * read it.
 */
package com.miviro.newxita.retrofit;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.miviro.newxita.util.AppLogger;

import java.io.IOException;

class ResponseLoggingInterceptor implements Interceptor{
    final NewxitaApi retrofitClient;
    ResponseLoggingInterceptor(NewxitaApi client){
        this.retrofitClient = client;
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        ResponseBody responseBody = originalResponse.body();
        // The body can be read only once, so the response is rebuilt from the buffered content.
        String content = originalResponse.body().string();
        AppLogger.error("RESPONSE", ""+content);
        Response newResponse = originalResponse.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), content.getBytes()))
                .build();
        return newResponse;
    }
}
