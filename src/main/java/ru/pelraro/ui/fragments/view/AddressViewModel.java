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
    private boolean muted;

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
