/*
 * Holds the context, data manager, request arbiter and resource observable it is built with. The
 * interface it implements declares no methods, so construction is all the class does; every field
 * is final and set once.
 */
package ru.pelraro.logic.personaldata;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.DataManager;

/**
 * The app's {@link PersonalDataProcessingManager}: it works on the data manager's accounts, runs
 * its requests on the request arbiter and tells changes through the resource observable.
 */
public class PersonalDataManagerImpl implements PersonalDataProcessingManager {

    private final Context context;
    private final DataManager dataManager;
    private final RequestArbiter arbiter;
    private final ResourceObservable observable;

    public PersonalDataManagerImpl(Context context, DataManager dataManager, RequestArbiter arbiter,
                                   ResourceObservable observable) {
        this.context = context;
        this.dataManager = dataManager;
        this.arbiter = arbiter;
        this.observable = observable;
    }
}
