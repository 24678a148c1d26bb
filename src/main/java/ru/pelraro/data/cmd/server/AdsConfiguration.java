/*
 * Holds one ad configuration as a serialisable pair of parameters and contents, kept exactly as
 * given.
 */
package ru.pelraro.data.cmd.server;

import java.io.Serializable;
import java.util.Collection;

import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.AdvertisingParameters;

/**
 * An ad configuration: its parameters (segment, TTL, last refresh) and its contents.
 */
public class AdsConfiguration implements Serializable {
    /**
     * A fixed id keeps serialised configurations readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private final AdvertisingParameters parameters;
    private final Collection<AdvertisingContent> contents;

    public AdsConfiguration(AdvertisingParameters parameters, Collection<AdvertisingContent> contents) {
        this.parameters = parameters;
        // The collection is stored as passed, not copied. Serialising needs its runtime class and
        // its elements to be serialisable too.
        this.contents = contents;
    }

    public AdvertisingParameters getParameters() {
        return parameters;
    }

    public Collection<AdvertisingContent> getContents() {
        return contents;
    }
}
