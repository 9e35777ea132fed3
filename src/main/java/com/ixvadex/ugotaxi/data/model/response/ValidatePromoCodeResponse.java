package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * A valid promo code comes back as status OK; the price is then recalculated with it.
 */
public class ValidatePromoCodeResponse extends ApiResponse {
}
