/*
 * Drives GcmService and the registration service against the booking server that ServerRule runs,
 * with bookings moving on by one status per second so that a ride booked now soon yields a push
 * message. Each test signs in, books a ride, waits until the server lists a push, then wraps that
 * push in an Intent as the push service would hand it over and runs GcmService on it. It then
 * checks the notifications posted and whether the server still lists the push. The await and
 * runFor helpers interleave main-looper time with real sleeps so that replies from the app's
 * network threads reach the looper.
 */
package com.ixvadex.ugotaxi.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.NotificationBody;
import com.ixvadex.ugotaxi.data.model.NotificationPayload;
import com.ixvadex.ugotaxi.ui.BookingDetailsActivity;
import com.ixvadex.ugotaxi.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GcmServiceTest {
    @Rule
    public ServerRule backend = new ServerRule(1);

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper while network threads answer, until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 50 ms looper time plus 20 ms real sleep, about 3 s of real
        // waiting, after which the assertion fails the test.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            runFor(1);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void runFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Books a ride now as the token's holder; returns its first push message once the driver is on the way. */
    private JsonObject bookAndAwaitPush(String token) throws Exception {
        // Books now with no drop-off; the booking itself is not needed, only the push that its
        // status change brings.
        backend.book(token, true, false);
        await(() -> !backend.server.pushMessages().isEmpty());
        return backend.server.pushMessages().get(0);
    }

    private boolean confirmed(String pushMessageId) {
        // True once the server no longer lists a push with this id, which is how these tests see
        // that the app confirmed it.
        return backend.server.pushMessages().stream().noneMatch(p -> p.get("pushMessageId").getAsString().equals(pushMessageId));
    }

    /** A message as the push service hands it to GcmService. */
    private Intent message(JsonObject p, String alert, String fullText) {
        // Only jobId, messageType and pushMessageId come from the server's push; title and text
        // are the caller's, so a test can send empty or differing ones.
        NotificationPayload payload = new NotificationPayload(fullText, p.get("jobId").getAsString(), alert,
                p.get("messageType").getAsString(), p.get("pushMessageId").getAsString());
        return new Intent(app, GcmService.class).putExtra("from", "/topics/global")
                .putExtra(GcmService.KEY_NOTIFICATION_BODY, new NotificationBody(payload));
    }

    private void deliver(JsonObject p, String alert, String fullText) {
        // Each call builds a fresh service and runs one start command with start id 1.
        Robolectric.buildService(GcmService.class, message(p, alert, fullText)).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void registersAfterLoginAndTurnsAMessageIntoANotificationOpeningTheBooking() throws Exception {
        String token = backend.signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.awaitStartedActivity(10000);
        // Starting from the splash screen with a stored login must start the registration intent
        // service, which the test then runs itself.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(TaxiGcmRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(TaxiGcmRegistrationIntentService.class, registration).create().startCommand(0, 1);
        // Registration counts as done once this value is stored under push_version_code; the 0
        // default keeps the wait going.
        await(() -> PreferenceManager.getDefaultSharedPreferences(app).getInt("push_version_code", 0) == 10400);
        String pushToken = InstanceID.getInstance(app).getToken("SENDER_ID", "GCM", null);
        // The token obtained for the sender must be subscribed to the global topic and nothing
        // else.
        assertEquals(Set.of("/topics/global"), GcmPubSub.getInstance(app).getTopics(pushToken));

        // The server pushes to the registered token only.
        JsonObject push = bookAndAwaitPush(token);
        deliver(push, push.get("alert").getAsString(), push.get("fullText").getAsString());
        String id = push.get("pushMessageId").getAsString();
        // Both must hold: exactly one notification posted and the push gone from the server's
        // list.
        await(() -> notifications().size() == 1 && confirmed(id));

        Notification notification = notifications().get(0);
        assertEquals(push.get("alert").getAsString(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(push.get("fullText").getAsString(), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent must start BookingDetailsActivity carrying the FullBooking of
        // the pushed job under key_booking.
        notification.contentIntent.send();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        FullBooking booking = details.getParcelableExtra("key_booking");
        assertEquals(push.get("jobId").getAsString(), booking.getJobId());
    }

    @Test
    public void aMessageKeepsItsOwnTextWhenAnotherArrivesBeforeItsBookingDetails() throws Exception {
        String token = backend.signIn();
        // Registers a device token directly with the server instead of running the registration
        // service, so the server has a token to push to.
        backend.post(token, "push/token", "{\"token\":\"device\"}");
        JsonObject push = bookAndAwaitPush(token);
        // One service instance handles both starts, with start ids 1 and 2, both for the same job.
        GcmService service = Robolectric.buildService(GcmService.class).create().get();
        service.onStartCommand(message(push, "First", "one"), 0, 1);
        // The second one has no text, so it shows nothing of its own.
        service.onStartCommand(message(push, "Second", ""), 0, 2);
        await(() -> notifications().size() == 1);
        assertEquals("one", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noNotificationWithPushOffOrAnEmptyTitleOrText() throws Exception {
        String token = backend.signIn();
        backend.post(token, "push/token", "{\"token\":\"device\"}");
        JsonObject push = bookAndAwaitPush(token);
        String id = push.get("pushMessageId").getAsString();

        // With push_enabled false the message is dropped without a notification and without
        // confirmation, so after 20 rounds the push is still listed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("push_enabled", false).commit();
        deliver(push, push.get("alert").getAsString(), push.get("fullText").getAsString());
        runFor(20);
        assertTrue(!confirmed(id) && notifications().isEmpty());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("push_enabled", true).commit();
        // An empty title: the push is confirmed, yet nothing is shown.
        deliver(push, "", push.get("fullText").getAsString());
        await(() -> confirmed(id));
        // The booking keeps moving on, so another push appears; get(0) is that later one because
        // the first is no longer listed.
        await(() -> !backend.server.pushMessages().isEmpty());
        JsonObject next = backend.server.pushMessages().get(0);
        deliver(next, next.get("alert").getAsString(), "");
        await(() -> confirmed(next.get("pushMessageId").getAsString()));
        // Extra rounds give any late notification time to appear before the count of zero is
        // checked.
        runFor(20);
        assertEquals(0, notifications().size());
    }
}
