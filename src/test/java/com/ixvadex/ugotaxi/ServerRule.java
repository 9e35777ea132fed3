package com.ixvadex.ugotaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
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
    private final Integer step;

    public ServerRule() {
        this(null);
    }

    /** A server whose bookings move on by one status every stepSeconds (booking.step). */
    public ServerRule(Integer stepSeconds) {
        step = stepSeconds;
    }

    @Override
    protected void before() throws Exception {
        if (step != null) {
            System.setProperty("booking.step", step.toString());
        }
        server = new BookingServer(0);
        System.clearProperty("booking.step");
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

    /** Posts a JSON body to a page of the stand-in with the token header and returns the reply. */
    public JsonObject post(String token, String page, String body) throws IOException {
        Request request = new Request.Builder().url(server.getBaseUrl() + page).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Books a cash ride in the retail Standard service from 1 Rue de Rivoli (to the Concorde when
     * withDropOff), now or in an hour, and returns the booking as the server lists it.
     */
    public JsonObject book(String token, boolean asap, boolean withDropOff) throws IOException {
        String requestId = post(token, "data/bookingStarted", "{}").get("requestId").getAsString();
        String stops = "{\"address\":{\"addressId\":\"A1\",\"caption\":\"1 Rue de Rivoli, Paris\","
                + "\"latitude\":48.8556,\"longitude\":2.3594,\"source\":\"GEO\"}}" + (withDropOff
                ? ",{\"address\":{\"addressId\":\"A2\",\"caption\":\"10 Place de la Concorde, Paris\","
                + "\"latitude\":48.8656,\"longitude\":2.3212,\"source\":\"GEO\"}}" : "");
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(System.currentTimeMillis() + 3600000));
        JsonObject reply = post(token, "job/book", "{\"requestId\":\"" + requestId + "\",\"asap\":" + asap
                + ",\"date\":\"" + date + "\",\"service\":{\"id\":\"STD\"},\"paymentType\":{\"type\":\"CASH\"},"
                + "\"contact\":{\"firstName\":\"Alice\",\"lastName\":\"Martin\"},\"stops\":[" + stops + "]}");
        for (JsonElement booking : post(token, "booking/load/active/full", "{}").getAsJsonArray("bookings")) {
            if (booking.getAsJsonObject().get("number").equals(reply.get("number"))) {
                return booking.getAsJsonObject();
            }
        }
        throw new IllegalStateException("not booked: " + reply);
    }

    /** The intent as Android hands it over: written to a Parcel and read back. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Creates, starts and resumes the activity that an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parcelled(intent)).setup();
    }

    /** Pauses the caller, hands it the result of the activity it started, resumes it. */
    public static void returnResult(ActivityController<?> caller, Activity finished) {
        Intent data = shadowOf(finished).getResultIntent();
        caller.pause();
        shadowOf(caller.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                data == null ? null : parcelled(data));
        caller.resume();
    }
}
