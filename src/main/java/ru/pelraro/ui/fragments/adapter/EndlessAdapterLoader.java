package ru.pelraro.ui.fragments.adapter;

/**
 * Watches an endless mail list and asks for more items when the user reaches its end, or for the
 * list again when a failed load can be retried.
 */
public interface EndlessAdapterLoader {

    /**
     * What the loader asks of the list's owner.
     */
    interface AdapterListener {

        /**
         * The list is to be loaded again from its start.
         */
        void onRefreshRequired();

        /**
         * The items after the loaded ones are to be loaded.
         */
        void onMoreItemsRequired();
    }
}
