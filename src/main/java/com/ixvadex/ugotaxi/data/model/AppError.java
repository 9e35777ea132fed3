package com.ixvadex.ugotaxi.data.model;

/**
 * An error as the app shows it: a code to branch on (the server's status or one of the app's
 * own ERROR_ codes) and a message for the user.
 */
public class AppError {

    private String code;
    private String message;

    public AppError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AppError{code=" + code + ", message=" + message + "}";
    }
}
