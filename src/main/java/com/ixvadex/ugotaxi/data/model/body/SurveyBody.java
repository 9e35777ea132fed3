/*
 * Carries a survey answer: a survey id, an integer rate and a skipped flag. Nothing links the flag
 * to the rate or bounds the rate, so any int is stored as given.
 */
package com.ixvadex.ugotaxi.data.model.body;

public class SurveyBody {
    private String surveyId;
    private int rate;
    private boolean skipped;

    public SurveyBody() {
    }

    public SurveyBody(String surveyId, int rate, boolean skipped) {
        this.surveyId = surveyId;
        this.rate = rate;
        this.skipped = skipped;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
