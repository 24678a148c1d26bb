/*
 * The callback a mail list in edit mode uses to report each change of its selection.
 */
package ru.pelraro.logic.content;

/**
 * Told when the selection of a mail list in edit mode changes.
 */
public interface OnMailItemSelectedListener {

    /**
     * @param selectedCount               how many items are selected now
     * @param notificationDataSetPosition the adapter position that changed, -1 for the whole list
     * @param reason                      what changed the selection
     * @param isNeedNotifyDataSetChanged  whether the list has to be redrawn as a whole
     */
    void onMailItemSelectionChanged(int selectedCount, int notificationDataSetPosition,
                                    SelectionChangedReason reason, boolean isNeedNotifyDataSetChanged);

    /**
     * What changed the selection: one item clicked, or all items selected or unselected at once.
     */
    enum SelectionChangedReason {
        /**
         * A single item toggled, which suits a change at one adapter position.
         */
        ITEM_CLICK,
        /**
         * Both SELECT_ALL and UNSELECT_ALL touch the whole list at once.
         */
        SELECT_ALL,
        UNSELECT_ALL
    }
}
