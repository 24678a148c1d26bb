/*
 * Immutable, serializable input for SyncActionType.CHANGE_MAIL_META_THREAD, which writes id and
 * addFlag as "id" and "add_flag".
 */
package ru.pelraro.logic.content.sync;

import java.io.Serializable;

/**
 * A change of a message's meta-thread flag waiting to be sent to the server: the message, its
 * account and whether the flag is set or removed.
 */
public class ChangeMetaThreadParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long id;
    /**
     * A null login makes the stored change belong to the mailbox context's account.
     */
    private final String login;
    private final boolean addFlag;

    public ChangeMetaThreadParams(long id, String login, boolean addFlag) {
        this.id = id;
        this.login = login;
        this.addFlag = addFlag;
    }

    public long getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public boolean isAddFlag() {
        return addFlag;
    }
}
