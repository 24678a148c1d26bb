package ru.pelraro.data.entities;

import java.io.Serializable;

import ru.pelraro.ui.fragments.adapter.AttachableEntity;

/**
 * An attachment that is a file the mail links to in the cloud: its name and address.
 */
public class AttachCloud implements AttachableEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;

    public AttachCloud(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
