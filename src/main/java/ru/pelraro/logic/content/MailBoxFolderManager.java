package ru.pelraro.logic.content;

/**
 * The mail-folder side of the data manager.
 */
public interface MailBoxFolderManager {
}
