/*
 * Wraps the mapping from plate address to resolved address in an unmodifiable copy.
 */
package ru.pelraro.logic.plates.taxi;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What resolving a mail's taxi plate gives: each address of the plate that was resolved, in the
 * plate's order, with the address a taxi service takes for it.
 */
public class Result {

    @NonNull
    private final Map<String, String> addresses;

    public Result(@NonNull Map<String, String> addresses) {
        // Copying into a LinkedHashMap keeps the caller's iteration order and detaches the result
        // from later changes to the given map. The wrapper makes getAddresses read-only.
        this.addresses = Collections.unmodifiableMap(new LinkedHashMap<>(addresses));
    }

    /**
     * Plate address -> resolved address; empty when nothing was resolved.
     */
    @NonNull
    public Map<String, String> getAddresses() {
        return addresses;
    }
}
