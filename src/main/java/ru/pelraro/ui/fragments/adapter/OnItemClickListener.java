/*
 * A callback given the tapped item together with the view that was tapped.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.View;

/**
 * Told when the user taps an item of a list.
 *
 * @param <T> the items of the list
 */
public interface OnItemClickListener<T> {

    void onItemClick(T item, View view);
}
