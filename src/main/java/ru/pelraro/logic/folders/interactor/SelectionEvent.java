package ru.pelraro.logic.folders.interactor;

/**
 * A change of the selection of the whole mail list in edit mode.
 */
public enum SelectionEvent {
    /**
     * Every item of the list is to be selected.
     */
    SELECT_ALL,
    /**
     * No item of the list is to stay selected.
     */
    UNSELECT_ALL
}
