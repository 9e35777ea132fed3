/*
 * Wraps a single push message id with a getter and setter; the no-argument constructor leaves the
 * id null.
 */
package com.ixvadex.ugotaxi.data.model.body;

public class ConfirmPushBody {
    private String pushMessageId;

    public ConfirmPushBody() {
    }

    public ConfirmPushBody(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public String getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }
}
