/*
 * Holds one value of any type, which stays null until E sets it; the constructor is
 * package-private, so only Field makes these.
 */
package ru.pelraro.flexsettings.field;

/**
 * The value a settings {@link Field} holds: a Boolean, Integer, Long or String.
 */
public class ValueField<T> {
    private T value;

    ValueField() {
    }

    /** Sets the value. */
    public void E(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
