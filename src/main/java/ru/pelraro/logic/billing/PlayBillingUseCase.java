/*
 * Base class holding the client and the listener. Subclasses make their call in run and finish
 * with notifySuccess or notifyError.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.BillingClient;

/**
 * One request to the billing client, run by {@link BillingUseCaseExecutor} once the client is
 * connected; its outcome goes to the request's listener.
 */
abstract class PlayBillingUseCase<T> implements Runnable {

    private final BillingClient billingClient;
    private final BillingManager.BillingListener<T> listener;

    PlayBillingUseCase(BillingClient billingClient, BillingManager.BillingListener<T> listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Only BillingResponseCode.OK counts as success; every other code, a user cancel included, is
     * a failure.
     */
    boolean isSuccessful(int responseCode) {
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * The listener is called on the same thread that is running run.
     */
    void notifySuccess(T result) {
        listener.onSuccess(result);
    }

    void notifyError() {
        listener.onError();
    }

    @Override
    public abstract void run();
}
