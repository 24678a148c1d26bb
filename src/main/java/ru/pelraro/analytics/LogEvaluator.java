/*
 * abort is read after evaluate, so an implementation can decide to drop the event from the data it
 * was last given.
 */
package ru.pelraro.analytics;

/**
 * Works out the value of an analytics event from its data, and whether the event is to be sent
 * at all.
 *
 * @param <T> the data of the event
 */
public interface LogEvaluator<T> {

    String evaluate(T data);

    /**
     * Whether the event is not to be sent, after {@link #evaluate}.
     */
    boolean abort();
}
