/*
 * Opens one item of a mail list. The builder makes the item's header from the item and the list's
 * params, and the caller's action then gets the item, the header and the position. When no header
 * comes out, the method only logs a warning.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.OpenItemAction;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Runs what the user does with one item of a mail list: opening it.
 */
@LogConfig(logTag = "MailItemActionsInteractor")
public class MailItemActionsInteractor {
    private static final Log LOG = Log.getLog(MailItemActionsInteractor.class);

    private final ItemHeaderInfoBuilder headerInfoBuilder = new ItemHeaderInfoBuilder();

    /**
     * Works out the header of the item and has the action open it; an item that opens no mail is
     * left alone.
     */
    public void openItem(@NonNull MailListItem<?> item, int position, @NonNull ItemsListParams<?> params,
                         @NonNull OpenItemAction openItemAction) {
        HeaderInfo headerInfo = headerInfoBuilder.build(item, params);
        // A null header from the builder stops here. The action is never called, and only the
        // item's position goes to the log, so the tap has no other visible effect.
        if (headerInfo == null) {
            LOG.w("Item at " + position + " opens no mail");
            return;
        }
        openItemAction.open(item, headerInfo, position);
    }
}
