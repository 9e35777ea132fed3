/*
 * Carries three route-option flags and a minute count, makes them Parcelable, and offers a Builder
 * as a second way to construct them. The Builder collects values in its own fields, and build()
 * passes itself to a private constructor that copies them through the public setters.
 * Builder(RouteSettings) starts from an existing instance, so a caller can change one value and
 * build a new object without touching the original. Parcel writes and reads follow the same order:
 * the three flags as bytes, then the int.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteSettings implements Parcelable {

    public static final Parcelable.Creator<RouteSettings> CREATOR = new Parcelable.Creator<RouteSettings>() {
        @Override
        public RouteSettings createFromParcel(Parcel source) {return new RouteSettings(source);}

        @Override
        public RouteSettings[] newArray(int size) {return new RouteSettings[size];}
    };
    private boolean asDirectedAvailable;
    private boolean destinationUnknownAvailable;
    private boolean waitAndReturnAvailable;
    /**
     * Stored exactly as given, zero or negative included; a default-constructed object or an unset
     * Builder leaves it at 0.
     */
    private int minAsDirectedMinutes;

    public RouteSettings() {

    }

    public RouteSettings(boolean asDirectedAvailable, boolean destinationUnknownAvailable, boolean waitAndReturnAvailable, int minAsDirectedMinutes) {
        this.asDirectedAvailable = asDirectedAvailable;
        this.destinationUnknownAvailable = destinationUnknownAvailable;
        this.waitAndReturnAvailable = waitAndReturnAvailable;
        this.minAsDirectedMinutes = minAsDirectedMinutes;
    }

    /**
     * Goes through the setters rather than writing fields directly; Builder fields that were never
     * set arrive as false and 0.
     */
    private RouteSettings(Builder builder) {
        setAsDirectedAvailable(builder.asDirectedAvailable);
        setDestinationUnknownAvailable(builder.destinationUnknownAvailable);
        setWaitAndReturnAvailable(builder.waitAndReturnAvailable);
        setMinAsDirectedMinutes(builder.minAsDirectedMinutes);
    }

    public boolean isAsDirectedAvailable() {
        return asDirectedAvailable;
    }

    public void setAsDirectedAvailable(boolean asDirectedAvailable) {
        this.asDirectedAvailable = asDirectedAvailable;
    }

    public boolean isDestinationUnknownAvailable() {
        return destinationUnknownAvailable;
    }

    public void setDestinationUnknownAvailable(boolean destinationUnknownAvailable) {
        this.destinationUnknownAvailable = destinationUnknownAvailable;
    }

    public boolean isWaitAndReturnAvailable() {
        return waitAndReturnAvailable;
    }

    public void setWaitAndReturnAvailable(boolean waitAndReturnAvailable) {
        this.waitAndReturnAvailable = waitAndReturnAvailable;
    }

    public int getMinAsDirectedMinutes() {
        return minAsDirectedMinutes;
    }

    public void setMinAsDirectedMinutes(int minAsDirectedMinutes) {
        this.minAsDirectedMinutes = minAsDirectedMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags become single bytes, 1 for true and 0 for false; the Parcel constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.asDirectedAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.destinationUnknownAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.waitAndReturnAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minAsDirectedMinutes);
    }

    protected RouteSettings(Parcel in) {
        this.asDirectedAvailable = in.readByte() != 0;
        this.destinationUnknownAvailable = in.readByte() != 0;
        this.waitAndReturnAvailable = in.readByte() != 0;
        // The int is read last because it was written last, after the three flag bytes.
        this.minAsDirectedMinutes = in.readInt();
    }

    public static final class Builder {
        private boolean asDirectedAvailable;
        private boolean destinationUnknownAvailable;
        private boolean waitAndReturnAvailable;
        private int minAsDirectedMinutes;

        public Builder() {
        }

        /**
         * Reads the private fields of copy directly, which a nested class may do; a null copy
         * throws NullPointerException.
         */
        public Builder(RouteSettings copy) {
            this.asDirectedAvailable = copy.asDirectedAvailable;
            this.destinationUnknownAvailable = copy.destinationUnknownAvailable;
            this.waitAndReturnAvailable = copy.waitAndReturnAvailable;
            this.minAsDirectedMinutes = copy.minAsDirectedMinutes;
        }

        /**
         * Each setter returns this so calls can chain. For example, new
         * Builder().asDirectedAvailable(true).minAsDirectedMinutes(30).build() gives an object
         * with that flag true, the other two flags false and 30 minutes.
         */
        public Builder asDirectedAvailable(boolean asDirectedAvailable) {
            this.asDirectedAvailable = asDirectedAvailable;
            return this;
        }

        public Builder destinationUnknownAvailable(boolean destinationUnknownAvailable) {
            this.destinationUnknownAvailable = destinationUnknownAvailable;
            return this;
        }

        public Builder waitAndReturnAvailable(boolean waitAndReturnAvailable) {
            this.waitAndReturnAvailable = waitAndReturnAvailable;
            return this;
        }

        public Builder minAsDirectedMinutes(int minAsDirectedMinutes) {
            this.minAsDirectedMinutes = minAsDirectedMinutes;
            return this;
        }

        /**
         * Each call creates a new RouteSettings from the Builder's current values, so one Builder
         * can produce several independent objects.
         */
        public RouteSettings build() {
            return new RouteSettings(this);
        }
    }
}
