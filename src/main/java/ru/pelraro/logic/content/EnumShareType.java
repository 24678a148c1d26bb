package ru.pelraro.logic.content;

/**
 * How a folder is shown in the account's folder list; a folder with no share type is shown as
 * usual.
 */
public enum EnumShareType {
    /**
     * The folder is kept out of the folder list.
     */
    HIDE
}
