/*
 * Immutable holder of profile fields, set once through the constructor and read through getters;
 * only the phone list needs a defensive copy, the other values are strings kept as given.
 */
package ru.pelraro.mailapp.service.profilesharing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's profile as it is shared: name, avatar, birthday, gender and phones.
 */
public class UserProfileData {

    /**
     * Not annotated and not checked, so these hold whatever the caller passed, null included.
     */
    private final String firstName;
    private final String lastName;
    @Nullable
    private final String avatarUrl;
    @Nullable
    private final String birthday;
    @Nullable
    private final String gender;
    @NonNull
    private final List<String> phones;

    public UserProfileData(String firstName, String lastName, @Nullable String avatarUrl, @Nullable String birthday,
                           @Nullable String gender, @NonNull List<String> phones) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatarUrl = avatarUrl;
        this.birthday = birthday;
        this.gender = gender;
        // The copy keeps later changes to the caller's list from showing here, and the wrapper
        // makes getPhones' list throw UnsupportedOperationException on change; an empty list stays
        // empty, and a null list throws NullPointerException in the ArrayList copy.
        this.phones = Collections.unmodifiableList(new ArrayList<>(phones));
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public String getBirthday() {
        return birthday;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    @NonNull
    public List<String> getPhones() {
        return phones;
    }
}
