/*
 * Holds one mail address with a display name and the flags the screens set on it: muted, full and
 * expanded. Identity is the address alone, so two models with the same email are equal and hash
 * alike even when their names or flags differ.
 */
package ru.pelraro.ui.fragments.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One mail address as the screens show it: the person's name, the address, and whether
 * notifications from it are muted.
 */
public class AddressViewModel {
    @Nullable
    private final String name;
    @NonNull
    private final String email;
    /**
     * The flags start false and change only through the setters. They take no part in equals or
     * hashCode, so changing them keeps a model at its place in a hash set.
     */
    private boolean muted;
    private boolean full;
    private boolean expanded;

    public AddressViewModel(@Nullable String name, @NonNull String email) {
        this.name = name;
        this.email = email;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * The name when there is one, else the address.
     */
    @NonNull
    public String getDisplayName() {
        // An empty name counts as missing, so both null and "" fall back to the address.
        return name == null || name.isEmpty() ? email : name;
    }

    /**
     * Whether the address is one of the user's contacts, so its card has the contact's full data.
     */
    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    /**
     * Whether the address line it belongs to shows all its addresses.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AddressViewModel && email.equals(((AddressViewModel) o).email));
    }

    @Override
    public int hashCode() {
        return email.hashCode();
    }

    @Override
    public String toString() {
        return "AddressViewModel{" + email + '}';
    }
}
