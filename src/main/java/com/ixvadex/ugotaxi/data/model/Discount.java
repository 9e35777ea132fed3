/*
 * Holds two lists of discount details, one for applied discounts and one for excluded ones. A
 * no-argument constructor and setters let the lists be filled one field at a time.
 */
package com.ixvadex.ugotaxi.data.model;

import java.util.ArrayList;

public class Discount {
    private ArrayList<DiscountDetails> appliedDiscounts;
    private ArrayList<DiscountDetails> excludedDiscounts;

    public Discount() {
    }

    /**
     * Keeps the given lists by reference, so later changes to them show through the getters.
     * Either list may be null.
     */
    public Discount(ArrayList<DiscountDetails> appliedDiscounts, ArrayList<DiscountDetails> excludedDiscounts) {
        this.appliedDiscounts = appliedDiscounts;
        this.excludedDiscounts = excludedDiscounts;
    }

    public ArrayList<DiscountDetails> getAppliedDiscounts() {
        return appliedDiscounts;
    }

    public void setAppliedDiscounts(ArrayList<DiscountDetails> appliedDiscounts) {
        this.appliedDiscounts = appliedDiscounts;
    }

    public ArrayList<DiscountDetails> getExcludedDiscounts() {
        return excludedDiscounts;
    }

    public void setExcludedDiscounts(ArrayList<DiscountDetails> excludedDiscounts) {
        this.excludedDiscounts = excludedDiscounts;
    }
}
