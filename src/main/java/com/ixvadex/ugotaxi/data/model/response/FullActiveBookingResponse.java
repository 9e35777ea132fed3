/*
 * Response body holding a list of FullBooking entries; the getter hands out the stored list
 * itself, so changes made by a caller show in this response.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.FullBooking;

import java.util.ArrayList;

public class FullActiveBookingResponse extends ApiResponse {

    private ArrayList<FullBooking> bookings;

    public ArrayList<FullBooking> getBookings() {
        return bookings;
    }

    public void setBookings(ArrayList<FullBooking> bookings) {
        this.bookings = bookings;
    }
}
