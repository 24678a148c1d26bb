/*
 * A value object keyed by its pusher id. equals and hashCode both use only that id, so equal tags
 * collapse into one entry in the tag sets kept by the notification settings.
 */
package ru.pelraro.portal.app.adapter.notifications.tags;

/**
 * A kind of notification a portal app sends (news, reminders...), under the id the push server
 * knows it by.
 */
public final class Tag {

    private final String idForPusher;

    public Tag(String idForPusher) {
        this.idForPusher = idForPusher;
    }

    public String getIdForPusher() {
        return idForPusher;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && idForPusher.equals(((Tag) o).idForPusher);
    }

    @Override
    public int hashCode() {
        return idForPusher.hashCode();
    }
}
