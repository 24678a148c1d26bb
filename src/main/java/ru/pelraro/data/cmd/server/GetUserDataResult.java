/*
 * Holds the user's profile read from a server answer: from walks the optional arrays into lists,
 * then the constructor copies them into unmodifiable lists, so a result never changes after it is
 * built and the getters hand out read-only views. Only the two name fields are required; the
 * others fall back to empty or false when absent.
 */
package ru.pelraro.data.cmd.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.content.MetaThreadEnableState;

/**
 * The user's data as the server holds it: name, avatar, birthday, gender, phones and whether
 * meta-threads are on, in general and per kind.
 */
public class GetUserDataResult {
    private final String firstName;
    private final String lastName;
    private final String avatarUrl;
    private final String birthday;
    private final String gender;
    private final List<String> phones;
    private final boolean metaThreadsEnabled;
    private final List<MetaThreadEnableState> metaThreadStates;

    public GetUserDataResult(String firstName, String lastName, String avatarUrl, String birthday, String gender,
                             List<String> phones, boolean metaThreadsEnabled, List<MetaThreadEnableState> metaThreadStates) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatarUrl = avatarUrl;
        this.birthday = birthday;
        this.gender = gender;
        // Copying before wrapping keeps later changes to the caller's list from showing through; a
        // null list throws NullPointerException here.
        this.phones = Collections.unmodifiableList(new ArrayList<>(phones));
        this.metaThreadsEnabled = metaThreadsEnabled;
        this.metaThreadStates = Collections.unmodifiableList(new ArrayList<>(metaThreadStates));
    }

    /**
     * Reads the user object of the server's answer.
     */
    static GetUserDataResult from(JSONObject json) throws JSONException {
        List<String> phones = new ArrayList<>();
        // optJSONArray gives null when "phones" is missing or not an array, and the loop condition
        // tests for null first, so such an answer yields an empty list rather than failing.
        JSONArray phonesJson = json.optJSONArray("phones");
        for (int i = 0; phonesJson != null && i < phonesJson.length(); i++) {
            phones.add(phonesJson.getString(i));
        }
        List<MetaThreadEnableState> states = new ArrayList<>();
        JSONArray statesJson = json.optJSONArray("meta_thread_states");
        for (int i = 0; statesJson != null && i < statesJson.length(); i++) {
            JSONObject state = statesJson.getJSONObject(i);
            // Each state needs both "type" and "enabled"; an entry missing either throws, and the
            // whole parse fails rather than skipping that entry.
            states.add(new MetaThreadEnableState(state.getString("type"), state.getBoolean("enabled")));
        }
        // first_name and last_name throw when missing; optString turns a missing avatar, birthday
        // or gender into "" rather than null, and optBoolean makes a missing meta_threads false.
        return new GetUserDataResult(json.getString("first_name"), json.getString("last_name"), json.optString("avatar"),
                json.optString("birthday"), json.optString("gender"), phones, json.optBoolean("meta_threads"), states);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The list is unmodifiable: add or remove throws UnsupportedOperationException.
     */
    public List<String> getPhones() {
        return phones;
    }

    public boolean isMetaThreadsEnabled() {
        return metaThreadsEnabled;
    }

    public List<MetaThreadEnableState> getMetaThreadStates() {
        return metaThreadStates;
    }
}
