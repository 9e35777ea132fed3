/*
 * Maps integer booking status codes to localized display text and answers whether a code means
 * cancellation. The codes step by ten, from BOOKED at 0 to CANCELLED at 50.
 */
package com.ixvadex.ugotaxi.data.model;

import android.content.Context;

import com.ixvadex.ugotaxi.R;

public class BookingStatus {

    public static final int BOOKED = 0;
    public static final int DRIVER_ON_WAY = 10;
    public static final int DRIVER_AT_PICKUP = 20;
    public static final int PASSENGER_ON_BOARD = 30;
    public static final int DONE = 40;
    public static final int CANCELLED = 50;

    /**
     * Looks the text up in the context's string resources. Any code outside the six constants,
     * such as 25, returns an empty string instead of throwing.
     */
    public static String getStatusMessage(Context context, int status) {
        switch (status) {
            case BOOKED:
                return context.getString(R.string.booked);
            case DRIVER_ON_WAY:
                return context.getString(R.string.driver_on_way);
            case DRIVER_AT_PICKUP:
                return context.getString(R.string.driver_at_pickup);
            case PASSENGER_ON_BOARD:
                return context.getString(R.string.passenger_on_board);
            case DONE:
                return context.getString(R.string.done);
            case CANCELLED:
                return context.getString(R.string.cancelled);
            default:
                return "";
        }
    }

    /**
     * True only for CANCELLED (50). DONE and every unknown code give false.
     */
    public static boolean isCancelled(int status) {
        switch (status) {
            case CANCELLED:
                return true;
            default:
                return false;
        }
    }

}
