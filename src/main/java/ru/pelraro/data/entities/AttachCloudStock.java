/*
 * Adds no state or behaviour and differs from AttachCloud only by its class; it declares its own
 * serialVersionUID for serialization.
 */
package ru.pelraro.data.entities;

/**
 * An attachment that is a file the mail links to in the cloud stock (a file shared from the cloud
 * for a limited time): its name and address, as an {@link AttachCloud}.
 */
public class AttachCloudStock extends AttachCloud {
    private static final long serialVersionUID = 1L;

    public AttachCloudStock(String name, String url) {
        super(name, url);
    }
}
