/*
 * An immutable on/off state of one helper, as HelpersRepositoryImpl builds it from the server's
 * answer.
 */
package ru.pelraro.logic.helpers;

/**
 * A mailbox helper of an account in the state the server took: on or off.
 */
public class Helper {
    private final boolean enabled;

    public Helper(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
