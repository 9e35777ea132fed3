/*
 * Adds no fields, so only the common ApiResponse content is read for this call.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

public class LoginCorporateResponse extends ApiResponse {
}
