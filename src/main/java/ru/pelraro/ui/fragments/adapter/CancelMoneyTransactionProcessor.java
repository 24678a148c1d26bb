/*
 * Starts deleting the transaction through the shared data manager and removes its row at once; the
 * removal does not wait for the result, whose callback does nothing.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Cancels a money transfer attached to a mail: its transaction is marked to be cancelled and the
 * transfer leaves the attachment list.
 */
public class CancelMoneyTransactionProcessor {

    public void cancelTransaction(AttachmentsAdapter adapter, String transactionId) {
        CommonDataManager.getInstance(adapter.getActivity()).deleteMoneyTransaction(transactionId, command -> { });
        adapter.removeMoneyAttach(transactionId);
    }
}
