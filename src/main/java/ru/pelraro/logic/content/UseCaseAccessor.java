/*
 * Gives a use case what its data manager calls need: the manager itself and the holder that access
 * failures are reported to.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

/**
 * Given to a use case for its data manager calls: the data manager, and the holder those calls
 * report access failures to.
 */
public interface UseCaseAccessor {

    @NonNull
    DataManager getDataManager();

    @NonNull
    AccessCallBackHolder getCallBackHolder();
}
