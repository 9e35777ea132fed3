/*
 * Turns any Throwable from a request into an AppError holding a status code and a user-facing
 * message, and logs the result as a Timber warning. An HTTP error with a parsed body takes its
 * status and message from the ApiResponse body. Any other IOException except
 * MalformedJsonException becomes a network error. Everything else, including malformed JSON and
 * failures inside the HTTP branch, keeps the generic unexpected-error default.
 */
package com.ixvadex.ugotaxi.data;

import android.app.Application;

import com.google.gson.stream.MalformedJsonException;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.AppError;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

/**
 * Converts error instances to app readable errors
 */
@Singleton
public final class AppErrorConverter {

    private final Application context;

    @Inject
    public AppErrorConverter(Application context) {
        this.context = context;
    }

    public AppError convert(Throwable e) {
        // This default is returned whenever no branch below replaces it, including when the HTTP
        // branch throws and the catch swallows the exception.
        AppError error = new AppError("ERROR_UNEXPECTED", context.getString(R.string.error_unexpected));

        if (e instanceof HttpException) {
            try {
                HttpException httpException = (HttpException) e;
                if (httpException.response().body() != null) {
                      // The cast expects the error body to have been deserialized as ApiResponse;
                      // a ClassCastException or null response here is caught below, leaving the
                      // default error.
                      ApiResponse response = (ApiResponse) httpException.response().body();
                    error = new AppError(response.getStatus(), response.getErrorMessage());
                } else {
                    // A response without a body still gets an HTTP-specific status, but the
                    // message is the same generic one as the default.
                    error = new AppError("ERROR_HTTP", context.getString(R.string.error_unexpected));
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        } else if (e instanceof IOException && !(e instanceof MalformedJsonException)) {
            // can be UnknownHostException (no internet), ConnectException(connection refused)
            // or other network exception
            error = new AppError("ERROR_NETWORK", context.getString(R.string.error_network));
        }

        Timber.w(error.toString());
        return error;
    }

}
