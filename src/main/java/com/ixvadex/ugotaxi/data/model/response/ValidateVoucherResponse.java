package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Voucher;

/**
 * Reply carrying the voucher as the server knows it.
 */
public class ValidateVoucherResponse extends ApiResponse {

    private Voucher voucher;

    public Voucher getVoucher() {
        return voucher;
    }
}
