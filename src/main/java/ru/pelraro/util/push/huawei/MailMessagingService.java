/*
 * A Hilt entry point, so the generated base class it extends fills the injected field before the
 * service uses it.
 */
package ru.pelraro.util.push.huawei;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.arbiter.RequestArbiter;

/**
 * The app's service for Huawei push messages; Hilt gives it the request arbiter that push
 * handling runs its commands on.
 */
@AndroidEntryPoint
public class MailMessagingService extends Hilt_MailMessagingService {

    /**
     * Package-private rather than private because Dagger cannot inject into private fields.
     */
    @Inject
    RequestArbiter requestArbiter;
}
