package com.ixvadex.ugotaxi.data.model.body;

/**
 * Request body of ApiService.calculatePrebookLimit. No screen calls it, so it carries nothing
 * yet.
 */
public class CalculatePrebookLimitBody {
}
