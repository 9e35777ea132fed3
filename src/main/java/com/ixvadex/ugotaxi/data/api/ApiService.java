/*
 * Declares every server call as a Retrofit POST method that returns an rx Observable; Retrofit
 * builds the implementation in ApiModule.provideApiService. Each path comes from ApiContract.Page
 * and is resolved against the base URL, each @Body object is serialized to JSON by the module's
 * Gson converter, and each reply is parsed into the declared response type. Because the service is
 * bound to the Api OkHttpClient, every call carries the token and JSESSIONID headers that its
 * interceptor adds.
 */
package com.ixvadex.ugotaxi.data.api;

import com.ixvadex.ugotaxi.data.model.body.AddressesBody;
import com.ixvadex.ugotaxi.data.model.body.AirportTerminalsBody;
import com.ixvadex.ugotaxi.data.model.body.BookBody;
import com.ixvadex.ugotaxi.data.model.body.CalculateDelayBody;
import com.ixvadex.ugotaxi.data.model.body.CalculateJourneyTimeBody;
import com.ixvadex.ugotaxi.data.model.body.CalculatePrebookLimitBody;
import com.ixvadex.ugotaxi.data.model.body.CalculatePriceBody;
import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.ugotaxi.data.model.body.ConfirmPushBody;
import com.ixvadex.ugotaxi.data.model.body.CustomerInfo;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.DeleteAddressBody;
import com.ixvadex.ugotaxi.data.model.body.LoginCorporateBody;
import com.ixvadex.ugotaxi.data.model.body.LoginRetailBody;
import com.ixvadex.ugotaxi.data.model.body.NewProfileBody;
import com.ixvadex.ugotaxi.data.model.body.PasswordBody;
import com.ixvadex.ugotaxi.data.model.body.PhoneBody;
import com.ixvadex.ugotaxi.data.model.body.ProfileBody;
import com.ixvadex.ugotaxi.data.model.body.SaveCreditCardBody;
import com.ixvadex.ugotaxi.data.model.body.SearchAddressByPositionBody;
import com.ixvadex.ugotaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.ugotaxi.data.model.body.ServicesAvailableBody;
import com.ixvadex.ugotaxi.data.model.body.SetTokenBody;
import com.ixvadex.ugotaxi.data.model.body.SurveyBody;
import com.ixvadex.ugotaxi.data.model.body.ValidatePromoCodeBody;
import com.ixvadex.ugotaxi.data.model.body.ValidateVoucherBody;
import com.ixvadex.ugotaxi.data.model.response.ActiveBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.AddressResponse;
import com.ixvadex.ugotaxi.data.model.response.AddressesResponse;
import com.ixvadex.ugotaxi.data.model.response.AirlinesResponse;
import com.ixvadex.ugotaxi.data.model.response.BookingDetailsResponse;
import com.ixvadex.ugotaxi.data.model.response.CalculatePriceResponse;
import com.ixvadex.ugotaxi.data.model.response.CancelBookResponse;
import com.ixvadex.ugotaxi.data.model.response.ConfirmBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.DelayArrivalResponse;
import com.ixvadex.ugotaxi.data.model.response.DelayResponse;
import com.ixvadex.ugotaxi.data.model.response.DriverPositionResponse;
import com.ixvadex.ugotaxi.data.model.response.FavoriteAddressResponse;
import com.ixvadex.ugotaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.JourneyTimeResponse;
import com.ixvadex.ugotaxi.data.model.response.LoadCreditCardResponse;
import com.ixvadex.ugotaxi.data.model.response.LoginCorporateResponse;
import com.ixvadex.ugotaxi.data.model.response.LoginResponse;
import com.ixvadex.ugotaxi.data.model.response.PaymentsResponse;
import com.ixvadex.ugotaxi.data.model.response.PrebookLimitResponse;
import com.ixvadex.ugotaxi.data.model.response.ProfileResponse;
import com.ixvadex.ugotaxi.data.model.response.SaveCreditCardResponse;
import com.ixvadex.ugotaxi.data.model.response.ServiceAvailabilityResponse;
import com.ixvadex.ugotaxi.data.model.response.ServicesResponse;
import com.ixvadex.ugotaxi.data.model.response.StartBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.SurveyResponse;
import com.ixvadex.ugotaxi.data.model.response.ValidatePromoCodeResponse;
import com.ixvadex.ugotaxi.data.model.response.ValidateVoucherResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * Shares CustomerTypesBody with getFullActiveBooking, getFullHistoryBooking,
     * getActiveBookings, loadCreditCards and logout.
     */
    @POST(ApiContract.Page.GET_PAYMENT_TYPES)
    Observable<PaymentsResponse> getDataPaymentTypes(@Body CustomerTypesBody customerTypesBody);

    /**
     * Shares ServicesAvailableBody with getAvailableServices, but posts to the availability path
     * and parses the reply into ServiceAvailabilityResponse instead of ServicesResponse.
     */
    @POST(ApiContract.Page.IS_SERVICE_AVAILABLE)
    Observable<ServiceAvailabilityResponse> isDataServiceAvailable(@Body ServicesAvailableBody servicesAvailableBody);

    @POST(ApiContract.Page.START_BOOKING)
    Observable<StartBookingResponse> startBookingCreation();

    @POST(ApiContract.Page.GET_SERVICES)
    Observable<ServicesResponse> getAvailableServices(@Body ServicesAvailableBody servicesAvailableBody);

    /**
     * Reuses SearchAddressByStringBody, the body type of searchAddressesByString, to query
     * airlines.
     */
    @POST(ApiContract.Page.LOAD_AIRLINES)
    Observable<AirlinesResponse> getAirlines(@Body SearchAddressByStringBody searchAddressByStringBody);

    /**
     * Takes no body, so the POST goes out empty, as with startBookingCreation and getProfile.
     */
    @POST(ApiContract.Page.LOAD_AIRPORTS)
    Observable<AddressesResponse> getAirports();

    /**
     * The path is a constant expression, LOAD_AIRPORTS plus /terminals, which gives
     * addresses/airports/terminals; annotation values must be compile-time constants, so a string
     * computed at runtime could not be used here.
     */
    @POST(ApiContract.Page.LOAD_AIRPORTS + "/terminals")
    Observable<AddressesResponse> getTerminals(@Body AirportTerminalsBody airportTerminalsBody);

    @POST(ApiContract.Page.SEARCH_ADDRESS_BY_STRING)
    Observable<AddressesResponse> searchAddressesByString(@Body SearchAddressByStringBody searchAddressByStringBody);

    /**
     * Returns the same AddressesResponse type as the string search, so results of either search
     * can be handled alike.
     */
    @POST(ApiContract.Page.SEARCH_ADDRESS_BY_POSITION)
    Observable<AddressesResponse> searchAddressesByPosition(@Body SearchAddressByPositionBody searchAddressByPositionBody);

    /**
     * Favourites are parsed into FavoriteAddressResponse, while recent addresses, requested with
     * the same AddressesBody, are parsed into AddressesResponse.
     */
    @POST(ApiContract.Page.GET_FAVORITE_ADDRESSES)
    Observable<FavoriteAddressResponse> getFavoriteAddresses(@Body AddressesBody addressesBody);

    @POST(ApiContract.Page.GET_RECENT_ADDRESSES)
    Observable<AddressesResponse> getRecentAddresses(@Body AddressesBody addressesBody);

    /**
     * Add and edit take the same BookBody and return AddressResponse; only the path tells the
     * server which operation to run.
     */
    @POST(ApiContract.Page.ADD_ADDRESS)
    Observable<AddressResponse> addAddress(@Body BookBody addBookBody);

    @POST(ApiContract.Page.EDIT_ADDRESS)
    Observable<AddressResponse> editAddress(@Body BookBody bookBody);

    /**
     * Replies with a bare ApiResponse, so the result carries only status and errorMessage.
     */
    @POST(ApiContract.Page.DELETE_ADDRESS)
    Observable<ApiResponse> deleteAddress(@Body DeleteAddressBody deleteAddressBody);

    @POST(ApiContract.Page.CALCULATE_PRICE)
    Observable<CalculatePriceResponse> calculatePrice(@Body CalculatePriceBody calculatePriceBody);

    /**
     * ConfirmBookingBody and ConfirmBookingResponse belong to this call alone; no other method
     * here uses them.
     */
    @POST(ApiContract.Page.CONFIRM_BOOKING)
    Observable<ConfirmBookingResponse> confirmBooking(@Body ConfirmBookingBody confirmBookingBody);

    @POST(ApiContract.Page.GET_FULL_ACTIVE_BOOKING)
    Observable<FullActiveBookingResponse> getFullActiveBooking(@Body CustomerTypesBody customerTypesBody);

    /**
     * History is parsed into FullActiveBookingResponse, the same type that getFullActiveBooking
     * uses, so both lists share one model.
     */
    @POST(ApiContract.Page.GET_FULL_HISTORY_BOOKING)
    Observable<FullActiveBookingResponse> getFullHistoryBooking(@Body CustomerTypesBody customerTypesBody);

    /**
     * Posts to booking/load/active rather than the /full path, and parses the reply into
     * ActiveBookingResponse.
     */
    @POST(ApiContract.Page.GET_ACTIVE_BOOKING)
    Observable<ActiveBookingResponse> getActiveBookings(@Body CustomerTypesBody customerTypesBody);

    /**
     * CustomerInfo is also the body of getCancelCharge, cancelBooking, getSurvey and
     * getDriverPosition.
     */
    @POST(ApiContract.Page.GET_BOOKING_DETAILS)
    Observable<BookingDetailsResponse> getBookingDetails(@Body CustomerInfo customerInfo);

    @POST(ApiContract.Page.CALCULATE_JOURNEY_TIME)
    Observable<JourneyTimeResponse> calculateJourneyTime(@Body CalculateJourneyTimeBody journeyTimeBody);

    @POST(ApiContract.Page.CREDIT_CARD_LOAD)
    Observable<LoadCreditCardResponse> loadCreditCards(@Body CustomerTypesBody customerTypesBody);

    /**
     * Saving a card uses its own body and response types, unlike loadCreditCards, which takes
     * CustomerTypesBody.
     */
    @POST(ApiContract.Page.CREDIT_CARD_SAVE)
    Observable<SaveCreditCardResponse> saveCreditCard(@Body SaveCreditCardBody saveCreditCardBody);

    /**
     * Retail and corporate login take different body and response types. ApiCookieManager stores
     * any JSESSIONID that the reply sets, for use by later requests.
     */
    @POST(ApiContract.Page.LOGIN_RETAIL)
    Observable<LoginResponse> loginRetail(@Body LoginRetailBody loginRetailBody);

    @POST(ApiContract.Page.LOGIN_CORPORATE)
    Observable<LoginCorporateResponse> loginCorporate(@Body LoginCorporateBody loginCorporateBody);

    /**
     * Reuses CustomerTypesBody and returns a bare ApiResponse.
     */
    @POST(ApiContract.Page.LOGOUT)
    Observable<ApiResponse> logout(@Body CustomerTypesBody logoutBody);

    /**
     * Takes the same LoginRetailBody as loginRetail, but posts to credentials/retail and returns
     * only a status.
     */
    @POST(ApiContract.Page.CHECK_CREDENTIALS)
    Observable<ApiResponse> checkCredentials(@Body LoginRetailBody loginRetailBody);

    /**
     * getPassword, isRegistered and changePhoneNumber all take PhoneBody and return a bare
     * ApiResponse, so their outcomes can be told apart only by status.
     */
    @POST(ApiContract.Page.GET_PASSWORD)
    Observable<ApiResponse> getPassword(@Body PhoneBody phoneBody);

    @POST(ApiContract.Page.REGISTRATION)
    Observable<ApiResponse> registerRetailUser(@Body NewProfileBody newProfileBody);

    @POST(ApiContract.Page.REGISTRATION_CHECK)
    Observable<ApiResponse> isRegistered(@Body PhoneBody phoneBody);

    /**
     * Takes no body and the path has no parameters, so the request itself identifies the profile
     * only through its headers and cookies.
     */
    @POST(ApiContract.Page.GET_PROFILE)
    Observable<ProfileResponse> getProfile();

    @POST(ApiContract.Page.CHANGE_PROFILE)
    Observable<ApiResponse> changeProfile(@Body ProfileBody profileBody);

    @POST(ApiContract.Page.CHANGE_PHONE)
    Observable<ApiResponse> changePhoneNumber(@Body PhoneBody phoneBody);

    @POST(ApiContract.Page.CHANGE_PASSWORD)
    Observable<ApiResponse> changePassword(@Body PasswordBody passwordBody);

    @POST(ApiContract.Page.SET_PUSH_TOKEN)
    Observable<ApiResponse> setPushNotificationToken(@Body SetTokenBody setTokenBody);

    /**
     * Charge lookup and cancellation share CustomerInfo and CancelBookResponse and differ only in
     * path.
     */
    @POST(ApiContract.Page.GET_CANCEL_CHARGE)
    Observable<CancelBookResponse> getCancelCharge(@Body CustomerInfo customerInfo);

    @POST(ApiContract.Page.CANCEL)
    Observable<CancelBookResponse> cancelBooking(@Body CustomerInfo customerInfo);

    @POST(ApiContract.Page.CALCULATE_PREBOOK_LIMIT)
    Observable<PrebookLimitResponse> calculatePrebookLimit(@Body CalculatePrebookLimitBody prebookLimitBody);

    /**
     * Both delay calls take CalculateDelayBody but parse into different types: DelayResponse here
     * and DelayArrivalResponse below.
     */
    @POST(ApiContract.Page.CALCULATE_DELAY)
    Observable<DelayResponse> calculateDelay(@Body CalculateDelayBody delayBody);

    @POST(ApiContract.Page.CALCULATE_ARRIVAL_DELAY)
    Observable<DelayArrivalResponse> calculateArrivalDelay(@Body CalculateDelayBody delayBody);

    /**
     * Loading a survey uses CustomerInfo, while sendSurvey posts a SurveyBody to survey/confirm
     * and gets a bare ApiResponse back.
     */
    @POST(ApiContract.Page.LOAD_SURVEY)
    Observable<SurveyResponse> getSurvey(@Body CustomerInfo customerInfo);

    @POST(ApiContract.Page.SEND_SURVEY)
    Observable<ApiResponse> sendSurvey(@Body SurveyBody surveyBody);

    /**
     * Promo codes and vouchers each have their own body and response types, and separate discount
     * paths.
     */
    @POST(ApiContract.Page.DISCOUNT_PROMOCODE_VALIDATE)
    Observable<ValidatePromoCodeResponse> validatePromoCode(@Body ValidatePromoCodeBody promoCodeBody);

    @POST(ApiContract.Page.DISCOUNT_VOUCHER_VALIDATE)
    Observable<ValidateVoucherResponse> validateVoucher(@Body ValidateVoucherBody validateVoucherBody);

    /**
     * Posts CustomerInfo, as getBookingDetails does, and parses the reply into
     * DriverPositionResponse.
     */
    @POST(ApiContract.Page.GET_DRIVER_POSITION)
    Observable<DriverPositionResponse> getDriverPosition(@Body CustomerInfo customerInfo);

    /**
     * Posts a ConfirmPushBody to push/confirm, a different path from the push/token path that
     * setPushNotificationToken uses.
     */
    @POST(ApiContract.Page.CONFIRM_PUSH_MESSAGE)
    Observable<ApiResponse> confirmPushNotificationToken(@Body ConfirmPushBody confirmPushBody);
}
