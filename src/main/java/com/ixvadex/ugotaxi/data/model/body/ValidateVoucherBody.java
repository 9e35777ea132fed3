/*
 * A request body holding a customer type and a voucher number; the constructor stores both exactly
 * as passed, null included.
 */
package com.ixvadex.ugotaxi.data.model.body;

/**
 * Checks a voucher by its number.
 */
public class ValidateVoucherBody {

    private String customerType;
    private String voucherNumber;

    public ValidateVoucherBody(String customerType, String voucherNumber) {
        this.customerType = customerType;
        this.voucherNumber = voucherNumber;
    }
}
