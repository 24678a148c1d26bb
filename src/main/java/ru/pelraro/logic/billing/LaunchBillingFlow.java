/*
 * Calls the billing client's launch method with the given activity and parameters, then reports
 * the response code through the listener.
 */
package ru.pelraro.logic.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

/**
 * Opens the store's purchase screen. Success means the screen was shown; what the user buys
 * arrives later through the purchases listeners.
 */
class LaunchBillingFlow extends PlayBillingUseCase<Void> {

    private final BillingFlowParams flowParams;
    private final Activity activity;

    LaunchBillingFlow(BillingClient billingClient, BillingManager.BillingListener<Void> listener,
                      BillingFlowParams flowParams, Activity activity) {
        super(billingClient, listener);
        this.flowParams = flowParams;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only an OK code counts as success. Success is reported with null, since nothing is
        // returned, and any other code leads to onError.
        if (isSuccessful(getBillingClient().launchBillingFlow(activity, flowParams).getResponseCode())) {
            notifySuccess(null);
        } else {
            notifyError();
        }
    }
}
