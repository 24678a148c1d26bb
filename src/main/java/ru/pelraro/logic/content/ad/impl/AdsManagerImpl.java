package ru.pelraro.logic.content.ad.impl;

import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The ads manager of the data manager that creates it; the ads are loaded through that data
 * manager.
 */
public class AdsManagerImpl implements AdsManager {
    private final CommonDataManager dataManager;

    public AdsManagerImpl(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
