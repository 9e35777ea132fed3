/*
 * Holds the status and error message that Gson reads from a server reply. ApiService uses it as
 * the whole response type for calls such as logout and deleteAddress.
 */
package com.ixvadex.ugotaxi.data.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    /**
     * Kept as a String rather than an enum, so an unknown status from the server still
     * deserializes; compare it with the Status constants using equals. It is null when the reply
     * has no status field.
     */
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply omits the field, as with any field for which Gson finds no value.
     */
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * Each constant's value equals its name, so the JSON text and the Java constant read the same.
     */
    public static interface Status {

        String OK = "OK";
        String FIELDS_VALIDATION_FAILED = "FIELDS_VALIDATION_FAILED";
        String INVALID_REQUEST = "INVALID_REQUEST";
        String INVALID_RETAIL_REQUEST = "INVALID_RETAIL_REQUEST";
        String INVALID_CORPORATE_REQUEST = "INVALID_CORPORATE_REQUEST";
        String INVALID_ANONYMOUS_REQUEST = "INVALID_ANONYMOUS_REQUEST";
        String CALLER_UNDEFINED = "CALLER_UNDEFINED";
        String INVALID_CUSTOMER_TYPE = "INVALID_CUSTOMER_TYPE";
        String DATA_NOT_FOUND = "DATA_NOT_FOUND";
        String USER_NOT_FOUND = "USER_NOT_FOUND";
        String INVALID_PUSH_MESSAGE_ID = "INVALID_PUSH_MESSAGE_ID";
        String INCORRECT_REQUEST_IDENTIFIER = "INCORRECT_REQUEST_IDENTIFIER";
        String INVALID_PASSWORD = "INVALID_PASSWORD";
        String USER_ALREADY_EXISTS = "USER_ALREADY_EXISTS";
        String TOO_LATE_FOR_PREBOOK = "TOO_LATE_FOR_PREBOOK";
        String TOO_EARLY_FOR_PREBOOK = "TOO_EARLY_FOR_PREBOOK";
        String BOOKING_NOT_CANCELLABLE = "BOOKING_NOT_CANCELLABLE";
        String BOOKING_ALREADY_CANCELLED = "BOOKING_ALREADY_CANCELLED";
        String CREDIT_CARD_PAYMENT_FAILED = "CREDIT_CARD_PAYMENT_FAILED";
        String ADDRESS_ALREADY_EXISTS = "ADDRESS_ALREADY_EXISTS";
        String INVALID_COORDINATES = "INVALID_COORDINATES";
        String PRICE_HAS_CHANGED = "PRICE_HAS_CHANGED";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
