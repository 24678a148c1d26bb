/*
 * Pairs with ProgressListener: the listeners added here are the ones returned by getObservers and
 * passed each progress value.
 */
package ru.pelraro.mailbox.cmd;

import java.util.List;

/**
 * Something that reports its progress to the listeners added to it.
 */
public interface ProgressObservable<T> {
    void notifyObservers(T progress);

    void addObserver(ProgressListener<T> observer);

    void removeObserver(ProgressListener<T> observer);

    List<ProgressListener<T>> getObservers();
}
