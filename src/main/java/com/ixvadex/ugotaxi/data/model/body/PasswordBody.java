package com.ixvadex.ugotaxi.data.model.body;

/**
 * Request body of ApiService.changePassword. No screen calls it, so it carries nothing yet.
 */
public class PasswordBody {
}
