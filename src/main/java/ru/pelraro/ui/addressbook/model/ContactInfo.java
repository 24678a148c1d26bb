/*
 * A serializable value passed between screens in an intent extra. The name and email are fixed at
 * construction, while the full and muted flags start false and can be set afterwards.
 */
package ru.pelraro.ui.addressbook.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A contact as its card shows it: name and address, whether the card has the contact's full data,
 * and whether notifications from the address are muted.
 */
public class ContactInfo implements Serializable {
    /**
     * A fixed version id, so reading an instance does not depend on a computed id that changes
     * with the class.
     */
    private static final long serialVersionUID = 1L;

    @Nullable
    private final String name;
    private final String email;
    /**
     * Stays false until setFull is called, because the constructor leaves it unset.
     */
    private boolean full;
    private boolean muted;

    public ContactInfo(@Nullable String name, String email) {
        this.name = name;
        this.email = email;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
