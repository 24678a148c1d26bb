/*
 * Builds one UPDATE that sets the subclass's column to the value in the params, for the row whose
 * id is the parsed transaction id. The column is fixed at construction. The value and target row
 * come with each command's params.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Writes one value into a column of the money transfer of a transaction (the transfer's id, as the
 * attachment list shows it); the subclasses say which column. The response counts the rows updated.
 */
public abstract class UpdateAttachMoney<T> extends DatabaseCommandBase<UpdateAttachMoney.Params<T>, AttachMoney, Integer> {
    private final String column;

    protected UpdateAttachMoney(Context context, String column, Params<T> params) {
        super(context, AttachMoney.class, params);
        this.column = column;
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(@NonNull Dao<AttachMoney, Integer> dao) throws SQLException {
        final UpdateBuilder<AttachMoney, Integer> update = dao.updateBuilder();
        update.updateColumnValue(column, getParams().value)
                .where().idEq(Integer.parseInt(getParams().transactionId));
        // No item is returned; the count is 0 when no row has that id.
        return new AsyncDbHandler.CommonResponse<>(null, update.update());
    }

    /**
     * The transaction and the value written.
     */
    public static class Params<T> {
        private final String transactionId;
        private final T value;

        public Params(String transactionId, T value) {
            this.transactionId = transactionId;
            this.value = value;
        }
    }
}
