/*
 * Holds one voucher number, with a copy constructor that copies it into a new object.
 */
package com.ixvadex.ugotaxi.data.model;

/**
 * A discount voucher, identified by its number.
 */
public class Voucher {

    private String number;

    public Voucher() {
    }

    public Voucher(Voucher copy) {
        this.number = copy.number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
