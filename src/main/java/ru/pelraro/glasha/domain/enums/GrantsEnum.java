/*
 * isRestrictedFolder compares a folder's grant count with the number of these constants, so adding
 * a constant makes every folder that lacks it restricted.
 */
package ru.pelraro.glasha.domain.enums;

/**
 * What the owner of a shared folder lets the user do with its mails.
 */
public enum GrantsEnum {
    WRITE,
    REPLY,
    FORWARD,
    REDIRECT_EVERYWHERE,
    MOVE,
    MOVE_TO_ARCHIVE,
    MOVE_TO_SPAM,
    REMOVE,
    MARK_AS_IMPORTANT,
    PRINT,
    VIEW_ATTACHMENT,
    CREATE_EVENT
}
