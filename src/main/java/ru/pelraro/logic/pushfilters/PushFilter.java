/*
 * A read-only view shared by stored and freshly built filters: the kind a filter covers, its
 * state, and an id present only once it is stored.
 */
package ru.pelraro.logic.pushfilters;

/**
 * A switch that lets push notifications of one kind through or holds them back.
 */
public interface PushFilter {

    /**
     * The kinds of mail a filter covers: mail in the user's folders, service mail, mail from
     * social networks.
     */
    enum Type {
        FOLDER,
        SERVICE,
        SOCIAL
    }

    /**
     * The stored filter's id; null for a filter that is not stored.
     */
    Long getId();

    Type getType();

    boolean getState();
}
