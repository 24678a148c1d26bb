/*
 * A process-wide singleton, created eagerly, with a single flag. The flag is volatile, so a value
 * set on one thread is seen by screens reading on another; there is no other locking.
 */
package ru.pelraro.auth;

/**
 * Settings of the app's authenticator that the screens read: whether the mail web view runs under
 * no host of the mail service. Set once by whoever configures the authenticator.
 */
public final class AuthenticatorConfig {
    private static final AuthenticatorConfig INSTANCE = new AuthenticatorConfig();

    /**
     * Starts out false until setUseNullHost is called.
     */
    private volatile boolean useNullHost;

    private AuthenticatorConfig() {
    }

    public static AuthenticatorConfig getInstance() {
        return INSTANCE;
    }

    public boolean useNullHost() {
        return useNullHost;
    }

    public void setUseNullHost(boolean useNullHost) {
        this.useNullHost = useNullHost;
    }
}
