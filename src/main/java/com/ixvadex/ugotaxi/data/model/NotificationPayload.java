/*
 * Holds five string fields of a notification payload (full text, job id, alert, message type and
 * message id) and carries them between components as a Parcelable.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationPayload implements Parcelable {
    private String fullText;
    private String jobId;
    private String alert;
    private String messageType;
    private String pushMessageId;

    public NotificationPayload() {
    }

    /**
     * Stores the arguments as given. Any of them may be null, and Parcel writes and reads a null
     * string back as null.
     */
    public NotificationPayload(String fullText, String jobId, String alert, String messageType, String pushMessageId) {
        this.fullText = fullText;
        this.jobId = jobId;
        this.alert = alert;
        this.messageType = messageType;
        this.pushMessageId = pushMessageId;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fullText);
        dest.writeString(this.jobId);
        dest.writeString(this.alert);
        dest.writeString(this.messageType);
        dest.writeString(this.pushMessageId);
    }

    /**
     * Must read the fields in the same order writeToParcel wrote them. Because every field is a
     * string, swapping two lines here would quietly exchange values, such as the job id and the
     * alert, with no error.
     */
    protected NotificationPayload(Parcel in) {
        this.fullText = in.readString();
        this.jobId = in.readString();
        this.alert = in.readString();
        this.messageType = in.readString();
        this.pushMessageId = in.readString();
    }

    /**
     * Lets the framework rebuild payloads from a Parcel and size arrays of them.
     */
    public static final Parcelable.Creator<NotificationPayload> CREATOR = new Parcelable.Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel source) {
            return new NotificationPayload(source);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };
}
