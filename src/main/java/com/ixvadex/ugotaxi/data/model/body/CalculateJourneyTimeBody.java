package com.ixvadex.ugotaxi.data.model.body;

/**
 * Request body of ApiService.calculateJourneyTime. No screen calls it, so it carries nothing yet.
 */
public class CalculateJourneyTimeBody {
}
