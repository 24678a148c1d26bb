/*
 * Function that turns a database command's response into a plain list, so callers never get null
 * back.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import ru.pelraro.data.cmd.database.AsyncDbHandler;

/**
 * Maps the response of a database command to its list of items; a failed response gives an empty
 * list.
 */
public class DbResultMapper<T> implements Function<AsyncDbHandler.CommonResponse<T, ?>, List<T>> {

    @NonNull
    @Override
    public List<T> apply(AsyncDbHandler.CommonResponse<T, ?> response) {
        // A null response, a failure, or a missing list each give a new empty list; for example, a
        // failed response that still has items gives an empty list.
        if (response == null || response.isFailed() || response.getItemList() == null) {
            return new ArrayList<>();
        }
        return response.getItemList();
    }
}
