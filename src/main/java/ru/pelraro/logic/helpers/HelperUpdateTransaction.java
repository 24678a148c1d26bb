/*
 * A chainable request for one helper change. The index is fixed at construction, setEnabled and
 * skipValidation return this so the calls can be chained, and ServerHelpersStorage copies all
 * three values into the request.
 */
package ru.pelraro.logic.helpers;

/**
 * One change of a helper: its index, the state it is set to and whether the server validates the
 * change first.
 */
public class HelperUpdateTransaction {
    private final int helperIndex;
    /**
     * False until setEnabled is called, so a transaction built without that call turns the helper
     * off.
     */
    private boolean enabled;
    /**
     * Validation stays on unless skipValidation is called.
     */
    private boolean validate = true;

    public HelperUpdateTransaction(int helperIndex) {
        this.helperIndex = helperIndex;
    }

    public HelperUpdateTransaction setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * The server takes the change without validating it.
     */
    public HelperUpdateTransaction skipValidation() {
        validate = false;
        return this;
    }

    public int getHelperIndex() {
        return helperIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isValidate() {
        return validate;
    }
}
