/*
 * Carries the code and message of a load failure unchanged, both set once at construction; the
 * code's range is not checked.
 */
package ru.pelraro.facebook.ads.sdk;

/**
 * Why a Facebook ad failed to load: the network's error code and message.
 */
public class FbAdError {
    private final int errorCode;
    private final String errorMessage;

    public FbAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
