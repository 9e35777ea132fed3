/*
 * Response body carrying one FullBooking; GcmService reads it to build the notification that opens
 * that booking's details screen.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.FullBooking;

public class BookingDetailsResponse extends ApiResponse {

    private FullBooking booking;

    public FullBooking getBooking() {
        return booking;
    }

    public void setBooking(FullBooking booking) {
        this.booking = booking;
    }
}
