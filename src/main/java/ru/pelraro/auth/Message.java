/*
 * An immutable carrier passed to AuthMessageCallback.onMessageHandle; its fields are set once in
 * the constructor and only read afterwards.
 */
package ru.pelraro.auth;

import androidx.annotation.Nullable;

/**
 * A message from a sign-in screen to its host: what to do, its data, and the e-mail service it is
 * about.
 */
public class Message {
    private final Id id;
    /**
     * Typed as Object and nullable, so a receiver must check for null and cast it before use.
     */
    @Nullable
    private final Object data;
    @Nullable
    private final EmailServiceResources serviceResources;

    public Message(Id id, @Nullable Object data, @Nullable EmailServiceResources serviceResources) {
        this.id = id;
        this.data = data;
        this.serviceResources = serviceResources;
    }

    public Id getId() {
        return id;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    @Nullable
    public EmailServiceResources getServiceResources() {
        return serviceResources;
    }

    /**
     * START_LOGIN_SCREEN is the only action defined.
     */
    public enum Id {
        START_LOGIN_SCREEN
    }
}
