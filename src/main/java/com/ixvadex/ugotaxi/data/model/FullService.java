/*
 * Describes a bookable service: the base Service fields plus tariff texts, a passenger count,
 * route settings, several flags and an int car image. Instances come from the long constructor,
 * from setters, from a Parcel, or from the nested Builder, which collects values and hands itself
 * to a private constructor that applies them through setters. Builder(FullService) copies an
 * existing service so single fields can be changed without touching the original. Parcel writes
 * start with super.writeToParcel, so the Parcel constructor must call super(in) before reading the
 * fields below in the same order.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FullService extends Service implements Parcelable {

    private String tariffDescription;
    private String shortTariffDescription;
    private int passengerCount;
    private boolean offerService;
    private RouteSettings routeSettings;
    private boolean delivery;
    private boolean displayPriceForActiveBookings;

    /**
     * Written to the Parcel last and read back last. A builder that never sets it gives 0.
     */
    private int carImage;

    /**
     * Leaves every field at its default: null strings and route settings, a passenger count of 0,
     * and false flags.
     */
    public FullService() {
    }

    /**
     * Passes the four shared fields to Service and stores the rest directly. Several booleans sit
     * side by side in the argument list and are easy to swap at call sites.
     */
    public FullService(String customerType, String id, String caption, String description, String tariffDescription, String shortTariffDescription, int passengerCount, boolean offerService, RouteSettings routeSettings, boolean delivery, boolean displayPriceForActiveBookings, int carImage) {
        super(customerType, id, caption, description);
        this.tariffDescription = tariffDescription;
        this.shortTariffDescription = shortTariffDescription;
        this.passengerCount = passengerCount;
        this.offerService = offerService;
        this.routeSettings = routeSettings;
        this.delivery = delivery;
        this.displayPriceForActiveBookings = displayPriceForActiveBookings;
        this.carImage = carImage;
    }

    /**
     * Applies every builder value through setters, including the parent's fields. Fields never set
     * on the builder come out as null, 0 or false.
     */
    private FullService(Builder builder) {
        setCustomerType(builder.customerType);
        setId(builder.id);
        setCaption(builder.caption);
        setDescription(builder.description);
        setTariffDescription(builder.tariffDescription);
        setShortTariffDescription(builder.shortTariffDescription);
        setPassengerCount(builder.passengerCount);
        setOfferService(builder.offerService);
        setRouteSettings(builder.routeSettings);
        setDelivery(builder.delivery);
        setDisplayPriceForActiveBookings(builder.displayPriceForActiveBookings);
        setCarImage(builder.carImage);
    }

    public int getCarImage() {
        return carImage;
    }

    public void setCarImage(int carImage) {
        this.carImage = carImage;
    }

    public String getTariffDescription() {
        return tariffDescription;
    }

    public void setTariffDescription(String tariffDescription) {
        this.tariffDescription = tariffDescription;
    }

    public String getShortTariffDescription() {
        return shortTariffDescription;
    }

    public void setShortTariffDescription(String shortTariffDescription) {
        this.shortTariffDescription = shortTariffDescription;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public boolean isOfferService() {
        return offerService;
    }

    public void setOfferService(boolean offerService) {
        this.offerService = offerService;
    }

    public RouteSettings getRouteSettings() {
        return routeSettings;
    }

    public void setRouteSettings(RouteSettings routeSettings) {
        this.routeSettings = routeSettings;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public boolean isDisplayPriceForActiveBookings() {
        return displayPriceForActiveBookings;
    }

    public void setDisplayPriceForActiveBookings(boolean displayPriceForActiveBookings) {
        this.displayPriceForActiveBookings = displayPriceForActiveBookings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first. The Parcel constructor relies on this by calling super(in)
        // before reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tariffDescription);
        dest.writeString(this.shortTariffDescription);
        dest.writeInt(this.passengerCount);
        // Each boolean travels as a single byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.offerService ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.routeSettings, flags);
        dest.writeByte(this.delivery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.displayPriceForActiveBookings ? (byte) 1 : (byte) 0);
        dest.writeInt(this.carImage);
    }

    /**
     * Reads in the same order writeToParcel wrote. Adding a field means adding it at the same
     * place in both methods.
     */
    protected FullService(Parcel in) {
        super(in);
        this.tariffDescription = in.readString();
        this.shortTariffDescription = in.readString();
        this.passengerCount = in.readInt();
        this.offerService = in.readByte() != 0;
        this.routeSettings = in.readParcelable(RouteSettings.class.getClassLoader());
        this.delivery = in.readByte() != 0;
        this.displayPriceForActiveBookings = in.readByte() != 0;
        this.carImage = in.readInt();
    }

    /**
     * Lets the framework rebuild services from a Parcel. FullBooking reads its service field
     * through this type's class loader.
     */
    public static final Parcelable.Creator<FullService> CREATOR = new Parcelable.Creator<FullService>() {
        @Override
        public FullService createFromParcel(Parcel source) {
            return new FullService(source);
        }

        @Override
        public FullService[] newArray(int size) {
            return new FullService[size];
        }
    };

    /**
     * Mutable collector of FullService values. Each setter returns the builder for chaining, and
     * build() can be called more than once, each time making a new FullService from the current
     * values.
     */
    public static final class Builder {

        private String customerType;
        private String id;
        private String caption;
        private String description;
        private String tariffDescription;
        private String shortTariffDescription;
        private int passengerCount;
        private boolean offerService;
        private RouteSettings routeSettings;
        private boolean delivery;
        private boolean displayPriceForActiveBookings;
        private int carImage;

        public Builder() {
        }

        /**
         * Copies each field from an existing service. routeSettings is shared by reference, not
         * cloned, so changing that object affects both services.
         */
        public Builder(FullService copy) {
            this.customerType = copy.getCustomerType();
            this.id = copy.getId();
            this.caption = copy.getCaption();
            this.description = copy.getDescription();
            this.tariffDescription = copy.tariffDescription;
            this.shortTariffDescription = copy.shortTariffDescription;
            this.passengerCount = copy.passengerCount;
            this.offerService = copy.offerService;
            this.routeSettings = copy.routeSettings;
            this.delivery = copy.delivery;
            this.displayPriceForActiveBookings = copy.displayPriceForActiveBookings;
            this.carImage = copy.carImage;
        }

        /**
         * Creates a new instance on each call. The builder keeps its values, so it can be reused
         * to build variants.
         */
        public FullService build() {
            return new FullService(this);
        }

        public Builder customerType(String customerType) {
            this.customerType = customerType;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder caption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder tariffDescription(String tariffDescription) {
            this.tariffDescription = tariffDescription;
            return this;
        }

        public Builder shortTariffDescription(String shortTariffDescription) {
            this.shortTariffDescription = shortTariffDescription;
            return this;
        }

        public Builder passengerCount(int passengerCount) {
            this.passengerCount = passengerCount;
            return this;
        }

        public Builder offerService(boolean offerService) {
            this.offerService = offerService;
            return this;
        }

        public Builder routeSettings(RouteSettings routeSettings) {
            this.routeSettings = routeSettings;
            return this;
        }

        public Builder delivery(boolean delivery) {
            this.delivery = delivery;
            return this;
        }

        public Builder displayPriceForActiveBookings(boolean displayPriceForActiveBookings) {
            this.displayPriceForActiveBookings = displayPriceForActiveBookings;
            return this;
        }

        public Builder carImage(int carImage) {
            this.carImage = carImage;
            return this;
        }
    }
}
