/*
 * Single-mail manager bound to the common data manager it is given, holding no other state.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.MailManager;

/**
 * The single-mail side of the data manager.
 */
public class MailManagerImpl implements MailManager {
    private final CommonDataManager dataManager;

    public MailManagerImpl(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
