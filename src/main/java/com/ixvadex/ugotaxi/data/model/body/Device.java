/*
 * Describes the device. Three ids are filled by a private builder, and the app version, app id and
 * platform type are fixed by field initializers. Both constructors and the builder are private, so
 * getDevice is the only way to obtain an instance from outside.
 */
package com.ixvadex.ugotaxi.data.model.body;

import android.content.Context;
import android.provider.Settings;

public class Device {
    private String imei;
    private String deviceId;
    private String osId;
    /**
     * These initializers run for every constructor, so each instance carries these values, and no
     * setter can change them.
     */
    private String appVersion = "1.0.4";
    private String appId = "AlloTaxi.ugo";
    private String type = "ANDROID";

    private Device() {
    }

    private Device(Builder builder) {
        imei = builder.imei;
        deviceId = builder.deviceId;
        osId = builder.osId;
    }

    /**
     * Reads ANDROID_ID from the secure settings and uses it for both osId and deviceId; imei is
     * set to an empty string rather than left null.
     */
    public static Device getDevice(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Builder().imei("").osId(androidId).deviceId(androidId).build();
    }

    public String getImei() {
        return imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsId() {
        return osId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getType() {
        return type;
    }

    private static final class Builder {
        private String imei;
        private String deviceId;
        private String osId;

        public Builder() {
        }

        public Builder imei(String val) {
            imei = val;
            return this;
        }

        public Builder deviceId(String val) {
            deviceId = val;
            return this;
        }

        public Builder osId(String val) {
            osId = val;
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
