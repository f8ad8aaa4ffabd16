/*
 * Plain holder of settings for two backend services (an endpoint and a timeout for each, plus an
 * API key and secret for coupgon), several content URLs and two pause values. It can be built
 * fully through the positional constructor, or built empty and filled through setters.
 * getPauseTimeByType is the only method that does more than read or write one field: it maps a
 * pause type constant to the matching pause value.
 */
package com.allara.foodbasics.model;

public class Config {
    /**
     * Selector values for getPauseTimeByType; only these two are mapped.
     */
    public static final int PAUSE_TIME_ACCOUNT_CREATION = 0;
    public static final int PAUSE_TIME_PASSWORD_RESET = 1;

    private int accountCreationPause;
    private String coupgonApiKey;
    private String coupgonApiSecret;
    private String coupgonEndPoint;
    private long coupgonTimeout;
    private String fenrolorEndPoint;
    private long fenrolorTimeout;
    private String giftCardUrl;
    private String informationUrl;
    private String legalUrl;
    private int passwordResetPause;
    private String surveyUrl;

    /**
     * Argument order differs from field order: the fenrolor settings come first, then coupgon's
     * endpoint, key, secret and timeout, then the four URLs, with the two pauses last. Swapping
     * two arguments of the same type still compiles.
     */
    public Config(String fenrolorEndPoint, long fenrolorTimeout,
                  String coupgonEndPoint, String coupgonApiKey, String coupgonApiSecret, long coupgonTimeout,
                  String legalUrl, String surveyUrl, String giftCardUrl, String informationUrl,
                  int accountCreationPause, int passwordResetPause) {
        this.fenrolorEndPoint = fenrolorEndPoint;
        this.fenrolorTimeout = fenrolorTimeout;
        this.coupgonEndPoint = coupgonEndPoint;
        this.coupgonApiKey = coupgonApiKey;
        this.coupgonApiSecret = coupgonApiSecret;
        this.coupgonTimeout = coupgonTimeout;
        this.legalUrl = legalUrl;
        this.surveyUrl = surveyUrl;
        this.giftCardUrl = giftCardUrl;
        this.informationUrl = informationUrl;
        this.accountCreationPause = accountCreationPause;
        this.passwordResetPause = passwordResetPause;
    }

    /**
     * Leaves every String null and every number zero until setters run.
     */
    public Config() {

    }

    public int getAccountCreationPause() {
        return accountCreationPause;
    }

    public String getCoupgonApiKey() {
        return coupgonApiKey;
    }

    public String getCoupgonApiSecret() {
        return coupgonApiSecret;
    }

    public String getCoupgonEndPoint() {
        return coupgonEndPoint;
    }

    public long getCoupgonTimeout() {
        return coupgonTimeout;
    }

    public String getFenrolorEndPoint() {
        return fenrolorEndPoint;
    }

    public long getFenrolorTimeout() {
        return fenrolorTimeout;
    }

    public String getGiftCardUrl() {
        return giftCardUrl;
    }

    public String getInformationUrl() {
        return informationUrl;
    }

    public String getLegalUrl() {
        return legalUrl;
    }

    public int getPasswordResetPause() {
        return passwordResetPause;
    }

    /**
     * Type 0 returns accountCreationPause and type 1 returns passwordResetPause, even when that
     * field is still 0 from the empty constructor. Any other value, such as 2 or -1, returns 1500.
     */
    public int getPauseTimeByType(int pauseType) {
        switch(pauseType) {
            case PAUSE_TIME_ACCOUNT_CREATION:
                return this.accountCreationPause;
            case PAUSE_TIME_PASSWORD_RESET:
                return this.passwordResetPause;
        }
        return 1500;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setAccountCreationPause(int accountCreationPause) {
        this.accountCreationPause = accountCreationPause;
    }

    public void setCoupgonApiKey(String coupgonApiKey) {
        this.coupgonApiKey = coupgonApiKey;
    }

    public void setCoupgonApiSecret(String coupgonApiSecret) {
        this.coupgonApiSecret = coupgonApiSecret;
    }

    public void setCoupgonEndPoint(String coupgonEndPoint) {
        this.coupgonEndPoint = coupgonEndPoint;
    }

    public void setCoupgonTimeout(long coupgonTimeout) {
        this.coupgonTimeout = coupgonTimeout;
    }

    public void setFenrolorEndPoint(String fenrolorEndPoint) {
        this.fenrolorEndPoint = fenrolorEndPoint;
    }

    public void setFenrolorTimeout(long fenrolorTimeout) {
        this.fenrolorTimeout = fenrolorTimeout;
    }

    public void setGiftCardUrl(String giftCardUrl) {
        this.giftCardUrl = giftCardUrl;
    }

    public void setInformationUrl(String informationUrl) {
        this.informationUrl = informationUrl;
    }

    public void setLegalUrl(String legalUrl) {
        this.legalUrl = legalUrl;
    }

    public void setPasswordResetPause(int passwordResetPause) {
        this.passwordResetPause = passwordResetPause;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }
}
