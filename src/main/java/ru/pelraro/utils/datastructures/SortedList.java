/*
 * Keeps items in natural order in an ArrayList, so lookups can use Collections.binarySearch. Each
 * insert shifts the later items, which costs time linear in the size.
 */
package ru.pelraro.utils.datastructures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list kept in the natural order of its items: {@link #insert} puts an item at its sorted
 * place, so {@link #binarySearch} can find it.
 */
public class SortedList<T extends Comparable<? super T>> {
    /**
     * Only insert adds items, which keeps the list sorted; remove by index keeps the order.
     */
    private final List<T> items = new ArrayList<>();

    /**
     * Inserts the item after any equal items and returns its index.
     */
    public int insert(T item) {
        // For a missing item the result is -(insertion point) - 1. For example, in [1, 3, 5],
        // searching for 4 gives -3, which becomes index 2.
        int index = Collections.binarySearch(items, item);
        if (index < 0) {
            index = -index - 1;
        } else {
            // With duplicates, binarySearch may land on any equal item. For example, in [1, 3, 3,
            // 5] inserting 3 may land on index 1, then walks to 3, so equal items keep the order
            // they were inserted in.
            while (index < items.size() && items.get(index).compareTo(item) == 0) {
                index++;
            }
        }
        items.add(index, item);
        return index;
    }

    /**
     * The index of the item, or a negative number when it is absent.
     */
    public int binarySearch(T item) {
        // With duplicates, this may return the index of any of the equal items.
        return Collections.binarySearch(items, item);
    }

    public T remove(int index) {
        return items.remove(index);
    }

    public T get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean contains(T item) {
        return binarySearch(item) >= 0;
    }
}
