package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * Reply carrying the survey that rates a booking's driver; its id goes back in SurveyBody.
 */
public class SurveyResponse extends ApiResponse {

    private Survey survey;

    public Survey getSurvey() {
        return survey;
    }

    public static class Survey {

        private String id;

        public String getId() {
            return id;
        }
    }
}
