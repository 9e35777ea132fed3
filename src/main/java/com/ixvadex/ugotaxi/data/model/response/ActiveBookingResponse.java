package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * Reply of ApiService.getActiveBookings. No screen reads more than the status.
 */
public class ActiveBookingResponse extends ApiResponse {
}
