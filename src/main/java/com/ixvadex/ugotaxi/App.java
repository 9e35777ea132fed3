/*
 * Sets up process-wide state once when the application starts: leak detection, crash and usage
 * reporting through Fabric, the Dagger AppComponent, and on Android 8.0 and later the default
 * notification channel. The component built in onCreate is kept in a field and handed out through
 * getSystemService. Any code holding a Context can reach it by asking for a service name that
 * Injector.matchesService accepts for AppComponent. Before onCreate assigns the field, that lookup
 * returns null.
 */
package com.ixvadex.ugotaxi;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.squareup.leakcanary.LeakCanary;
import com.ixvadex.ugotaxi.data.Injector;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Channel id used when the channel is created below; a notification aimed at this channel must
     * use the same id, and a different id makes a separate channel.
     */
    public static final String ID_CHANNEL_DEFAULT = "notification_channel_default";

    private AppComponent component;

    /**
     * Filled by component.inject(this) in onCreate; null until then.
     */
    @Inject OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();

        LeakCanary.install(this);

        // Built with disabled(false), so crash reporting runs whenever this line is reached.
        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();

        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build(), new Answers());

        /**
         *  App initialization
         */
        component = AppComponent.Initializer.init(this);
        // Needs the component assigned on the line before, and fills okHttpClient from it.
        component.inject(this);

        createNotificationChannels();
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Lets callers fetch the component through the ordinary Context service lookup; names that
        // do not match fall through to the platform lookup.
        if (Injector.matchesService(name, AppComponent.class)) {
            return component;
        }
        return super.getSystemService(name);
    }

    private void createNotificationChannels() {
        // Notification channels exist only from API 26, so on older versions nothing is created
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelsO();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannelsO() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence notificationChannelName = getString(R.string.general);
        String notificationChannelDescription = getString(R.string.general_notifications);
        NotificationChannel notificationChannel = new NotificationChannel(ID_CHANNEL_DEFAULT, notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(notificationChannelDescription);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.enableVibration(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }
}
