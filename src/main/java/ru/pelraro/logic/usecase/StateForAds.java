/*
 * Holds an immutable pair, a long counter and an int item count, set once in the constructor and
 * read through getters.
 */
package ru.pelraro.logic.usecase;

/**
 * What the ads of a list need to know about it: the counter that their reload follows and the
 * number of items the list holds.
 */
public class StateForAds {
    private final long counter;
    private final int itemCount;

    public StateForAds(long counter, int itemCount) {
        this.counter = counter;
        this.itemCount = itemCount;
    }

    public long getCounter() {
        return counter;
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    public String toString() {
        // The text form is meant for logs and shows both values as plain numbers.
        return "StateForAds{counter=" + counter + ", itemCount=" + itemCount + '}';
    }
}
