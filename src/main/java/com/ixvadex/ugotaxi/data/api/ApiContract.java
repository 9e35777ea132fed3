/*
 * Defines the server's base URL and the relative endpoint paths that ApiService binds its POST
 * methods to; ApiModule hands BASE_URL to Retrofit, which joins it with each path.
 */
package com.ixvadex.ugotaxi.data.api;

public class ApiContract {
    /**
     * Ends with a slash, which Retrofit requires of a base URL, so a path such as
     * data/paymentTypes resolves beneath the sherbook segment. The JVM system property
     * api.base.url can replace this value in ApiModule.provideBaseUrl.
     */
    public static final String BASE_URL = "https://api.booking.example/sherbook/";

    public interface Page {
        String GET_PAYMENT_TYPES = "data/paymentTypes";
        String IS_SERVICE_AVAILABLE = "data/services/available";
        String START_BOOKING = "data/bookingStarted";
        String GET_SERVICES = "data/services/load";
        String LOAD_AIRLINES = "data/airlines";
        /**
         * Also serves as the prefix of the terminals endpoint, which ApiService builds as
         * addresses/airports/terminals.
         */
        String LOAD_AIRPORTS = "addresses/airports";
        String SEARCH_ADDRESS_BY_STRING = "addresses/search/query";
        String SEARCH_ADDRESS_BY_POSITION = "addresses/search/position";
        String GET_FAVORITE_ADDRESSES = "addresses/book/load/favourites";
        String GET_RECENT_ADDRESSES = "addresses/book/load/recent";
        String ADD_ADDRESS = "addresses/book/add";
        String EDIT_ADDRESS = "addresses/book/edit";
        String DELETE_ADDRESS = "addresses/book/delete";
        String CALCULATE_PRICE = "calculate/price";
        String CONFIRM_BOOKING = "job/book";
        String GET_FULL_ACTIVE_BOOKING = "booking/load/active/full";
        String GET_FULL_HISTORY_BOOKING = "booking/load/history/full";
        String GET_ACTIVE_BOOKING = "booking/load/active";
        String GET_BOOKING_DETAILS = "booking/load/details";
        String CALCULATE_JOURNEY_TIME = "calculate/journeyTime";
        String CREDIT_CARD_LOAD = "creditCard/load";
        String CREDIT_CARD_SAVE = "creditCard/save";
        String LOGIN_RETAIL = "login/retail";
        String LOGIN_CORPORATE = "login/corporate";
        String LOGOUT = "login/logout";
        String CHECK_CREDENTIALS = "credentials/retail";
        String GET_PASSWORD = "registration/password";
        String REGISTRATION = "registration/new";
        String REGISTRATION_CHECK = "registration/check";
        String GET_PROFILE = "profile/details/load";
        String CHANGE_PROFILE = "profile/details/save";
        String CHANGE_PHONE = "profile/phone";
        String CHANGE_PASSWORD = "profile/password";
        String SET_PUSH_TOKEN = "push/token";
        String GET_CANCEL_CHARGE = "booking/cancel/charge";
        String CANCEL = "booking/cancel";
        String CALCULATE_PREBOOK_LIMIT = "calculate/prebookLimit";
        String CALCULATE_DELAY = "calculate/delay";
        String CALCULATE_ARRIVAL_DELAY = "calculate/arrivalDelay";
        String LOAD_SURVEY = "survey/load";
        String SEND_SURVEY = "survey/confirm";
        String DISCOUNT_PROMOCODE_VALIDATE = "discount/promoCode/validate";
        String DISCOUNT_VOUCHER_VALIDATE = "discount/voucher/validate";
        String GET_DRIVER_POSITION = "booking/load/driverPosition";
        String CONFIRM_PUSH_MESSAGE = "push/confirm";
    }
}
