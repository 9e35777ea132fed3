/*
 * Runs push registration on the IntentService worker thread: it obtains an instance-id token,
 * sends it to the server with the saved user type, and subscribes the token to each entry in
 * TOPICS. An exception thrown while getting the token or subscribing to topics is logged and marks
 * the token as not sent.
 */
package com.ixvadex.ugotaxi.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.model.body.SetTokenBody;
import com.ixvadex.ugotaxi.util.PrefUtils;
import com.ixvadex.ugotaxi.util.base.JarvisPrefUtils;

import java.io.IOException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TaxiGcmRegistrationIntentService extends IntentService {

	/**
	 * Each entry is subscribed under the /topics/ prefix.
	 */
	private static final String[] TOPICS = {"global"};

	@Inject
	PrefUtils prefUtils;
	@Inject
	ApiService apiService;

	public TaxiGcmRegistrationIntentService() {
		super("TaxiGcmRegistrationIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The system creates this service with the no-argument constructor, so the fields are
		// filled here before first use.
		Injector.obtain(getApplication(), AppComponent.class).inject(this);

		try {
			InstanceID instanceID = InstanceID.getInstance(this);
			String token = instanceID.getToken("SENDER_ID", "GCM", null);
			Timber.i("GCM Registration Token received");

			// Returns as soon as the request is subscribed; its result arrives later on the main
			// thread, so topic subscription doesn't wait for it and the catch block below never
			// sees its errors.
			sendRegistrationToServer(token);

			subscribeTopics(token);
		} catch (Exception e) {
			Timber.d(e, "Failed to complete token refresh");
			JarvisPrefUtils.setGcmTokenSent(this, false);
		}
	}

	private void sendRegistrationToServer(String token) throws IOException {
		apiService.setPushNotificationToken(new SetTokenBody(prefUtils.getUserType().get(), token))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> prefUtils.getPushVersionCode().set(10400),
						e -> {
						});
	}

	private void subscribeTopics(String token) throws IOException {
		GcmPubSub pubSub = GcmPubSub.getInstance(this);
		for (String topic : TOPICS) {
			pubSub.subscribe(token, "/topics/" + topic, null);
		}
	}
}
