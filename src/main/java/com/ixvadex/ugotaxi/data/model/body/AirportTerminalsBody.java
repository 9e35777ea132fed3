/*
 * Request body carrying one parent id, which Gson serializes under the JSON key parentId.
 */
package com.ixvadex.ugotaxi.data.model.body;

import com.google.gson.annotations.SerializedName;

public class AirportTerminalsBody {

    @SerializedName("parentId")
    private String parentId;

    public AirportTerminalsBody(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }
}
