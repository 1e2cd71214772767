/*
 * Holds one process-wide ApiService built by Retrofit and offers two menu loaders that queue
 * asynchronous GETs. The constructor builds an OkHttp client with a response-logging interceptor,
 * takes the base URL from a system property with a built-in default, and registers
 * PlainConverterFactory as the only converter.
 */
package com.miviro.newxita.retrofit;

import com.squareup.okhttp.OkHttpClient;
import com.miviro.newxita.retrofit.text.PlainConverterFactory;
import com.miviro.newxita.util.AppLogger;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Retrofit;

public class RetrofitClient {
    /**
     * Created when the class loads, so getInstance normally returns this object.
     */
    private static RetrofitClient instance = new RetrofitClient();
    private RetrofitClient(){
        initService();
    }
    public static RetrofitClient getInstance(){
        if(instance==null){
            instance = new RetrofitClient();
        }
        return instance;
    }
    private ApiService apiService;
    private void initService(){
        OkHttpClient okClient = new OkHttpClient();
        // As an application interceptor it runs once for each call and logs the final response
        // body.
        okClient.interceptors().add(new AndroidLogInterceptor(this));
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("newxita.server", "http://web2.example/"))
                .client(okClient)
                .addConverterFactory(PlainConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }
    public void loadGoodsTypes(int code, Callback<String> callback){
        Call<String> call  = apiService.getGoodsTypeMenu(code);
        AppLogger.error("Request", "GoodsTypeCode"+code);
        // enqueue runs the request off the calling thread and hands the result to callback; for
        // example, code 3 fetches Data/Menu/3.json.
        call.enqueue(callback);
    }
    public void loadNavMenu(int key, Callback<String> callback){
        Call<String> call  = apiService.getNavMenu(key);
        AppLogger.error("Request", "NavCode"+key);
        call.enqueue(callback);
    }
}
