package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * Reply of ApiService.isDataServiceAvailable. No screen reads more than the status.
 */
public class ServiceAvailabilityResponse extends ApiResponse {
}
