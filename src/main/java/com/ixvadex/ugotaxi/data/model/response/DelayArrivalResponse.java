package com.ixvadex.ugotaxi.data.model.response;

/**
 * Pickup delay for a pickup at an airport arrival; the same fields as DelayResponse.
 */
public class DelayArrivalResponse extends DelayResponse {
}
