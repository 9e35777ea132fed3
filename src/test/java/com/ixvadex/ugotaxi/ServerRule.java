package com.ixvadex.ugotaxi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookingserver.BookingServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the stand-in booking server on a free loopback port for one test and points the app at it
 * (api.base.url). signIn stores what a retail login leaves behind, as ConfirmActivity does.
 */
public class ServerRule extends ExternalResource {
    public static final String PHONE = "0600000001";
    public static final String CODE = "123456";

    public BookingServer server;

    @Override
    protected void before() throws Exception {
        server = new BookingServer(0);
        server.start();
        System.setProperty("api.base.url", server.getBaseUrl());
    }

    @Override
    protected void after() {
        // Runs what the test left posted, such as ButterKnife's reset of its static click
        // debounce, so that the next test's first click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs the main looper while the app's network threads answer, until the app starts an
     * activity (returned) or until the time is up (null).
     */
    public static Intent awaitStartedActivity(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper while the app's network threads answer, until done holds; false when the time is up. */
    public static boolean awaitUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Posts a JSON body to a page as the signed-in user (after signIn) and returns the reply. */
    public JsonObject post(String page, String body) throws Exception {
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("access_token", "");
        Request request = new Request.Builder().url(server.getBaseUrl() + page).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Logs the data file's first retail user in over HTTP and stores token, phone and code. */
    public String signIn() throws Exception {
        String body = "{\"phone\":\"" + PHONE + "\",\"password\":\"" + CODE + "\",\"device\":{}}";
        Request request = new Request.Builder().url(server.getBaseUrl() + "login/retail")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            String token = reply.get("token").getAsString();
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("access_token", token).putString("phone_number", PHONE)
                    .putString("otp", CODE).putBoolean("new_user", false).commit();
            return token;
        }
    }
}
