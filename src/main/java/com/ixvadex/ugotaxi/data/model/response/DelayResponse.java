/*
 * Response body pairing an integer delay with an offered FullService.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.FullService;

public class DelayResponse extends ApiResponse {

    /**
     * Primitive, so it reads as 0 when never set rather than null, and a zero delay can't be told
     * apart from a missing one.
     */
    private int delay;
    private FullService offerService;

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public FullService getOfferService() {
        return offerService;
    }

    public void setOfferService(FullService offerService) {
        this.offerService = offerService;
    }
}
