/*
 * Declares the single callback a screen implements to open a mail list item, given the item, its
 * built header and its position.
 */
package ru.pelraro.logic.folders;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * What the screen does to open an item of the mail list, once the item's header is known.
 */
public interface OpenItemAction {

    void open(@NonNull MailListItem<?> item, @NonNull HeaderInfo headerInfo, int position);
}
