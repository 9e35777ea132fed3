package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * Reply of ApiService.calculateJourneyTime. No screen reads more than the status.
 */
public class JourneyTimeResponse extends ApiResponse {
}
