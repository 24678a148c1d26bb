package ru.pelraro.ui.fragments.adapter;

/**
 * An item of a mail's attachment list: a file, a cloud link, a money transfer.
 */
public interface AttachableEntity {

    /**
     * The name the list shows for the item.
     */
    String getDisplayName();
}
