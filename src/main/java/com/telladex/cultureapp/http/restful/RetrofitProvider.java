/*
 * Builds the Retrofit-backed Api once and hands that same instance to every caller. The base URL
 * comes from a string resource read through DemoApplication.applicationContext, so that context
 * must be set before the first call. Responses are parsed with Gson, and calls are adapted to
 * RxJava 2 types.
 */
package com.telladex.cultureapp.http.restful;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.application.DemoApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    public static class Factory {
        private static Api api;

        /**
         * Built once, on the base URL of the string resource base_url (it ends with "/").
         */
        public static synchronized Api getApiService() {
            // Because the method is synchronized, only one thread at a time runs this check and
            // set, so concurrent first calls cannot build two clients.
            if (api == null) {
                String baseUrl = DemoApplication.applicationContext.getString(R.string.base_url);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(new OkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                api = retrofit.create(Api.class);
            }
            return api;
        }
    }
}
