/*
 * Request body grouping a customer type, operation type, request id, pickup stop and service. It
 * can be filled by the full constructor, by the setters or by the nested Builder. The Builder
 * stores each value, and build() passes itself to a private constructor that copies them through
 * the setters.
 */
package com.ixvadex.ugotaxi.data.model.body;

import com.google.gson.annotations.SerializedName;
import com.ixvadex.ugotaxi.data.model.Service;

public class CalculateDelayBody {

    private String customerType;
    private String operationType;
    private String requestId;
    /**
     * Gson writes this field under the JSON key pickupStop, which matches the field name; because
     * the annotation fixes the key, renaming the field does not change it.
     */
    @SerializedName("pickupStop")
    private StopUgo pickupStop;
    private Service service;

    public CalculateDelayBody() {
    }

    public CalculateDelayBody(String customerType, String operationType, String requestId, StopUgo pickupStop, Service service) {
        this.customerType = customerType;
        this.operationType = operationType;
        this.requestId = requestId;
        this.pickupStop = pickupStop;
        this.service = service;
    }

    /**
     * Goes through the setters; any value not given to the Builder stays null.
     */
    private CalculateDelayBody(Builder builder) {
        setCustomerType(builder.customerType);
        setOperationType(builder.operationType);
        setRequestId(builder.requestId);
        setPickupStop(builder.pickupStop);
        setService(builder.service);
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public StopUgo getPickupStop() {
        return pickupStop;
    }

    public void setPickupStop(StopUgo pickupStop) {
        this.pickupStop = pickupStop;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public static final class Builder {
        private String customerType;
        private String operationType;
        private String requestId;
        private StopUgo pickupStop;
        private Service service;

        public Builder() {
        }

        /**
         * Setters return this, so a body can be built in one chain. For example, new
         * Builder().requestId(id).pickupStop(stop).build() leaves the other three fields null.
         */
        public Builder customerType(String customerType) {
            this.customerType = customerType;
            return this;
        }

        public Builder operationType(String operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder pickupStop(StopUgo pickupStop) {
            this.pickupStop = pickupStop;
            return this;
        }

        public Builder service(Service service) {
            this.service = service;
            return this;
        }

        /**
         * Builds a new body from the current values each time it is called.
         */
        public CalculateDelayBody build() {
            return new CalculateDelayBody(this);
        }
    }
}
