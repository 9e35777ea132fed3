/*
 * Holds a list of customer type names, and offers constants for two type names plus a helper that
 * wraps one type into a list.
 */
package com.ixvadex.ugotaxi.data.model.body;

import java.util.ArrayList;
import java.util.Collections;

public class CustomerTypesBody {
    public static final String CUSTOMER_TYPE_RETAIL = "RETAIL";
    public static final String CUSTOMER_TYPE_CORPORATE = "CORPORATE";

    private ArrayList<String> customerTypes;

    /**
     * Wraps singletonList in a new ArrayList so the result can grow or change; a null argument
     * gives a one-element list holding null.
     */
    public static ArrayList<String> getSingletonArrayForType(String customerType) {
        return new ArrayList<>(Collections.singletonList(customerType));
    }

    public CustomerTypesBody() {
    }

    public CustomerTypesBody(ArrayList<String> customerTypes) {
        this.customerTypes = customerTypes;
    }

    public ArrayList<String> getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(ArrayList<String> customerTypes) {
        this.customerTypes = customerTypes;
    }
}
