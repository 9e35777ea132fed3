/*
 * Wraps one NotificationPayload and parcels it as a nested Parcelable.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message as it arrives in the message Bundle under GcmService.KEY_NOTIFICATION_BODY.
 */
public class NotificationBody implements Parcelable {

    private NotificationPayload payload;

    public NotificationBody(NotificationPayload payload) {
        this.payload = payload;
    }

    public NotificationPayload getPayload() {
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the payload's class name. A null payload is written as null
        // and comes back as null.
        dest.writeParcelable(this.payload, flags);
    }

    protected NotificationBody(Parcel in) {
        // NotificationPayload's class loader is passed so that the nested class can be found when
        // the parcel is read.
        this.payload = in.readParcelable(NotificationPayload.class.getClassLoader());
    }

    public static final Parcelable.Creator<NotificationBody> CREATOR = new Parcelable.Creator<NotificationBody>() {
        @Override
        public NotificationBody createFromParcel(Parcel source) {
            return new NotificationBody(source);
        }

        @Override
        public NotificationBody[] newArray(int size) {
            return new NotificationBody[size];
        }
    };
}
