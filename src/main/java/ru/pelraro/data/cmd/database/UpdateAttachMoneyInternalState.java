/*
 * Fixes UpdateAttachMoney's column to the state column, so its params carry the new
 * AttachMoney.State.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Sets the transaction state of the money transfer of a transaction, e.g. marks it to be cancelled
 * on the server.
 */
public class UpdateAttachMoneyInternalState extends UpdateAttachMoney<AttachMoney.State> {

    public UpdateAttachMoneyInternalState(Context context, Params<AttachMoney.State> params) {
        super(context, AttachMoney.COL_STATE, params);
    }
}
