/*
 * Pairs a meta-thread kind, named as the server names it, with whether that kind is switched on.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

/**
 * Whether the meta-thread of one kind (the server's name of the kind) is switched on.
 */
public class MetaThreadEnableState {
    private final String type;
    private final boolean enabled;

    public MetaThreadEnableState(String type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public String toString() {
        // The kind and flag print as one entry, so kind "x" switched on prints as
        // "MetaThreadEnableState{x=true}".
        return "MetaThreadEnableState{" + type + "=" + enabled + "}";
    }
}
