/*
 * Wires the HTTP stack as singletons: a base URL, Gson, the session-copying cookie manager, an
 * OkHttpClient derived from an injected client, and the Retrofit instance that implements
 * ApiService. The @Named("Api") qualifier keeps these Gson, cookie manager and client bindings
 * apart from unqualified bindings of the same types, such as the OkHttpClient that
 * provideApiClient takes as input.
 */
package com.ixvadex.ugotaxi.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvadex.ugotaxi.data.AccessToken;

import dagger.Module;
import dagger.Provides;

import java.net.CookiePolicy;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.TaxiRxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {
    /**
     * Parsed once when the class loads and always from BASE_URL; provideBaseUrl, not this field,
     * supplies the URL that Retrofit uses.
     */
    public static final HttpUrl PRODUCTION_API_URL = HttpUrl.parse(ApiContract.BASE_URL);

    @Provides
    @Singleton
    HttpUrl provideBaseUrl() {
        // A value in the api.base.url system property overrides the default; okhttp3 HttpUrl.parse
        // returns null for a string it cannot parse.
        return HttpUrl.parse(System.getProperty("api.base.url", ApiContract.BASE_URL));
    }

    @Provides
    @Named("Api")
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Named("Api")
    @Singleton
    ApiCookieManager provideCookieManager(RxSharedPreferences sharedPreferences) {
        ApiCookieManager cookieManager = new ApiCookieManager(sharedPreferences);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    @Provides
    @Named("Api")
    @Singleton
    OkHttpClient provideApiClient(
            OkHttpClient okHttpClient, @AccessToken Preference<String> accessToken,
            RxSharedPreferences sharedPreferences, @Named("Api") ApiCookieManager cookieManager) {

        // A dedicated dispatcher replaces the one that newBuilder would otherwise share with the
        // injected client, so these limits apply only to API calls: at most 50 asynchronous calls
        // run at once, at most 3 per host, and further calls wait in the queue.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(50);
        dispatcher.setMaxRequestsPerHost(3);// 5 is by default

        return okHttpClient.newBuilder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .dispatcher(dispatcher)
                .addInterceptor(chain -> {
                    // Runs on every request and reads the token and the stored JSESSIONID pair at
                    // send time, so a value saved after the client is built still reaches later
                    // requests.
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader("token", accessToken.get())
                            .addHeader("JSESSIONID", sharedPreferences.getString("pref_cookie_jar", "").get())
                            .build());
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(HttpUrl baseUrl, @Named("Api") OkHttpClient okHttpClient, @Named("Api") Gson gson) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(TaxiRxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
