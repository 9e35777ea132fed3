/*
 * Holds app-wide state in memory between screens: the selected service and the service list,
 * payment types, bookings, user type, favourite type, a latitude/longitude pair and an
 * adding-favourite flag. Lists are kept by reference rather than copied, so callers and the store
 * share and mutate the same objects. The booking index methods and the payment lookup need their
 * lists to be set first, or they throw a NullPointerException. setServices also gives each service
 * a car image based on its passenger count.
 */
package com.ixvadex.ugotaxi.data;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.FullService;
import com.ixvadex.ugotaxi.data.model.PaymentType;

import java.util.ArrayList;

/**
 * A data store that acts as an in memory 'database'.
 */
public class DataStore {

    private FullService service;
    private ArrayList<PaymentType> paymentTypes;
    private ArrayList<FullBooking> bookings;
    private ArrayList<String> userType;
    private String favoriteType;

    /**
     * Latitude and longitude both read as 0.0 until set.
     */
    private double latitude;
    private double longitude;

    private boolean addingFavorite;

    private ArrayList<FullService> services;

    public FullService getService() {
        return service;
    }

    public void setService(FullService service) {
        this.service = service;
    }

    public ArrayList<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(ArrayList<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * Linear scan that returns the first payment type whose name equals the argument, or null when
     * none matches. The argument is passed to equals, so a null name simply matches nothing, but a
     * stored type with a null name throws.
     */
    public PaymentType getPaymentTypeByName(String name) {
        for (int n = 0, size = paymentTypes.size(); n < size; n++) {
            PaymentType pt = paymentTypes.get(n);
            if (pt.getName().equals(name)) {
                return pt;
            }
        }
        return null;
    }

    public ArrayList<FullBooking> getBookings() {
        return bookings;
    }

    public void setBookings(ArrayList<FullBooking> bookings) {
        this.bookings = bookings;
    }

    /**
     * The index must lie in 0..size-1 of the current bookings list; otherwise the list throws
     * IndexOutOfBoundsException, and the same holds for getBookingAt and removeBookingAt.
     */
    public void setBookingAt(int index, FullBooking booking) {
        bookings.set(index, booking);
    }

    public FullBooking getBookingAt(int index) {
        return bookings.get(index);
    }

    /**
     * Removing shifts every later booking down by one, so any index saved elsewhere for a booking
     * after this one now points one position too far.
     */
    public void removeBookingAt(int index) {
        bookings.remove(index);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ArrayList<String> getUserType() {
        return userType;
    }

    public void setUserType(ArrayList<String> userType) {
        this.userType = userType;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
    }

    public boolean isAddingFavorite() {
        return addingFavorite;
    }

    public void setAddingFavorite(boolean addingFavorite) {
        this.addingFavorite = addingFavorite;
    }

    public ArrayList<FullService> getServices() {
        return services;
    }

    public void setServices(ArrayList<FullService> services) {
        this.services = services;
        // This loop changes the caller's FullService objects in place: a service with 4 passengers
        // gets the regular image, one with 6 gets the XL image, and any other count keeps whatever
        // image it already had.
        for (FullService service : services) {
            if (service.getPassengerCount() == 4) {
                service.setCarImage(R.mipmap.img_ugo_regular);
            } else if (service.getPassengerCount() == 6) {
                service.setCarImage(R.mipmap.img_ugo_xl);
            }
        }
    }
}
