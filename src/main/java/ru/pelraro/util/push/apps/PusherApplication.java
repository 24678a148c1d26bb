/*
 * An immutable pairing of a push application type with its enabled tag set.
 * CurrentStateProviderImpl builds it from the portal settings.
 */
package ru.pelraro.util.push.apps;

import java.util.Set;

import ru.pelraro.portal.app.adapter.notifications.tags.Tag;
import ru.pelraro.util.push.PusherApplicationType;

/**
 * A push application and the notification tags it is subscribed to.
 */
public class PusherApplication {

    private final PusherApplicationType type;
    /**
     * The set is kept as passed in, not copied, so later changes to it by the caller show through
     * getEnabledTags.
     */
    private final Set<Tag> enabledTags;

    public PusherApplication(PusherApplicationType type, Set<Tag> enabledTags) {
        this.type = type;
        this.enabledTags = enabledTags;
    }

    public PusherApplicationType getType() {
        return type;
    }

    public Set<Tag> getEnabledTags() {
        return enabledTags;
    }
}
