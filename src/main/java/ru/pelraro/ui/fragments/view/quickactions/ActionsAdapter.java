/*
 * Lets a row ask for its quick action buttons by index, from 0 to getCount minus 1, each one made
 * for the given parent.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Gives the buttons of the quick actions of one list row.
 */
public interface ActionsAdapter {

    int getCount();

    /**
     * The button of the action at the position, made for the parent.
     */
    @NonNull
    View getView(int position, @NonNull ViewGroup parent);
}
