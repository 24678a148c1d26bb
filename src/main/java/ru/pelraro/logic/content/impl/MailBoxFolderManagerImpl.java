/*
 * Mail-folder manager bound to the common data manager it is given, holding no other state.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.MailBoxFolderManager;

/**
 * The mail-folder side of the data manager.
 */
public class MailBoxFolderManagerImpl implements MailBoxFolderManager {
    private final CommonDataManager dataManager;

    public MailBoxFolderManagerImpl(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
