package com.ixvadex.ugotaxi.util;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's stored settings and credentials, each one a preference that reads and writes
 * through on every get() and set().
 */
@Singleton
public class PrefUtils {

    private final Preference<String> userType;
    private final Preference<String> phoneNumber;
    private final Preference<String> otp;
    private final Preference<String> username;
    private final Preference<String> email;
    private final Preference<Boolean> newUser;
    // Kept under a key of its own, not the settings switch's key: SettingsFragment flips this one
    // on every change of the switch, and both start on, so the two stay in step.
    private final Preference<Boolean> pushEnabled;
    private final Preference<Integer> pushVersionCode;

    @Inject
    public PrefUtils(RxSharedPreferences prefs) {
        userType = prefs.getString("user_type", CustomerTypesBody.CUSTOMER_TYPE_RETAIL);
        phoneNumber = prefs.getString("phone_number", "");
        otp = prefs.getString("otp", "");
        username = prefs.getString("username", "");
        email = prefs.getString("email", "");
        newUser = prefs.getBoolean("new_user", true);
        pushEnabled = prefs.getBoolean("push_enabled", true);
        pushVersionCode = prefs.getInteger("push_version_code", 0);
    }

    /** RETAIL or CORPORATE, as in CustomerTypesBody. */
    public Preference<String> getUserType() {
        return userType;
    }

    public Preference<String> getPhoneNumber() {
        return phoneNumber;
    }

    /** The SMS code the retail login was confirmed with; it serves as the password afterwards. */
    public Preference<String> getOTP() {
        return otp;
    }

    public Preference<String> getUsername() {
        return username;
    }

    public Preference<String> getEmail() {
        return email;
    }

    /** True until the tutorial has been skipped once. */
    public Preference<Boolean> isNewUser() {
        return newUser;
    }

    public Preference<Boolean> isPushEnabled() {
        return pushEnabled;
    }

    /** The version whose push token reached the server; 0 while none has. */
    public Preference<Integer> getPushVersionCode() {
        return pushVersionCode;
    }
}
