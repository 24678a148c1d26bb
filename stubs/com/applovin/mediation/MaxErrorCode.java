// Stand-in for AppLovin MAX: error codes.
package com.applovin.mediation;

public final class MaxErrorCode {
    /**
     * Only NO_FILL is defined here; the AppLovin SDK defines further error codes.
     */
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }
}
