/*
 * Receives each progress value of type T that a ProgressObservable sends out.
 */
package ru.pelraro.mailbox.cmd;

public interface ProgressListener<T> {
    void updateProgress(T progress);
}
