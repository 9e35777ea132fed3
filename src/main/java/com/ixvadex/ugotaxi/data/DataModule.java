/*
 * Dagger module that supplies the app's shared data-layer objects: an analytics tracker,
 * preferences, Gson, an OkHttp client with a disk cache, a converter that parses raw bodies into
 * ApiResponse, the stored access token, and the in-memory DataStore and ConfirmBookingBody.
 * SharedPreferences feeds RxSharedPreferences, which feeds the access token; the Cache feeds the
 * client; and the converter needs a Retrofit instance from the graph.
 */
package com.ixvadex.ugotaxi.data;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.api.ApiModule;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

@Module(includes = {ApiModule.class})
public class DataModule {
    // 20 * 1024 * 1024 = 20,971,520 bytes, the largest size of the HTTP response cache kept under
    // the app's cache directory.
    static final int DISK_CACHE_SIZE = 20 * 1024 * 1024; // 20MB

    @Provides @Singleton Tracker providesTracker(Application application) {
        return GoogleAnalytics.getInstance(application).newTracker(R.xml.app_tracker);
    }

    @Provides @Singleton SharedPreferences providesSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides @Singleton RxSharedPreferences provideRxSharedPreferences(SharedPreferences prefs) {
        return RxSharedPreferences.create(prefs);
    }

    @Provides @Singleton Gson provideGson() {
        // Maps snake_case JSON keys to camelCase fields; for example, a key "error_message" fills
        // a field named errorMessage.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @Provides @Singleton Cache provideOkHttpCache(Application application) {
        return new Cache(application.getCacheDir(), DISK_CACHE_SIZE);
    }

    @Provides @Singleton OkHttpClient provideOkHttpClient(Cache cache) {

        // Read and connect waits are each capped at 60 seconds, and responses go to the shared
        // disk cache.
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .cache(cache)
                .build();
    }

    @Provides @Singleton Converter<ResponseBody, ApiResponse> provideResponseConverter(Retrofit retrofit) {
        // Asks Retrofit for its registered body converter for ApiResponse with no annotations, so
        // code holding a raw ResponseBody can parse it the same way Retrofit parses ApiResponse
        // results.
        return retrofit.responseBodyConverter(ApiResponse.class, new Annotation[0]);
    }

    @Provides @Singleton @AccessToken Preference<String> provideAccessToken(RxSharedPreferences prefs) {
        // The token is stored under the key "access_token" and reads as an empty string until a
        // value has been saved.
        return prefs.getString("access_token", "");
    }

    @Provides @Singleton
    DataStore provideDataStore() {
        // With @Singleton, every injection point shares this one DataStore, so state written by
        // one screen is visible to the others.
        return new DataStore();
    }

    @Provides @Singleton
    ConfirmBookingBody provideBooking() {
        // Likewise a single shared ConfirmBookingBody, so booking details can be filled in across
        // several steps before being sent.
        return new ConfirmBookingBody();
    }
}
