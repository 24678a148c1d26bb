/*
 * An immutable carrier of the inputs for a mail list load. Every value is set once in the
 * constructor and only read back through getters, with no checks on ranges or nulls.
 */
package ru.pelraro.logic.cmd;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;

/**
 * What a mail list load asks the server for: the account, the container (a folder id, a thread
 * id...), the page (offset and limit), the time of the newest state the app already has, and how
 * the page is taken in.
 *
 * @param <T> the type of the container's id
 */
public class LoadMailsParams<T> {
    /**
     * The mailbox context and data manager travel with the params, so whatever reads these params
     * gets the account and the app's data along with the page.
     */
    private final MailboxContext mailboxContext;
    private final DataManager dataManager;
    /**
     * The container id's type is left to the caller through T, so one holder serves folders,
     * threads and other containers.
     */
    private final T containerId;
    /**
     * The offset and limit are kept as given, so a negative or zero value passes through
     * unchecked.
     */
    private final int offset;
    private final int limit;
    /**
     * The value is passed through as given, with no conversion or check.
     */
    private final long lastModified;
    private final boolean refresh;
    private final boolean withThreads;
    private final boolean onlyNew;

    /**
     * @param lastModified the time the app's copy of the list was last changed; the server sends
     *                     only what changed after it
     * @param refresh      the page replaces what the app has in that range of the list
     * @param withThreads  the page is of threads rather than of single mails
     * @param onlyNew      only mails the app does not have yet are taken in
     */
    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, T containerId, int offset, int limit,
                           long lastModified, boolean refresh, boolean withThreads, boolean onlyNew) {
        this.mailboxContext = mailboxContext;
        this.dataManager = dataManager;
        this.containerId = containerId;
        this.offset = offset;
        this.limit = limit;
        this.lastModified = lastModified;
        this.refresh = refresh;
        this.withThreads = withThreads;
        this.onlyNew = onlyNew;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public T getContainerId() {
        return containerId;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isWithThreads() {
        return withThreads;
    }

    public boolean isOnlyNew() {
        return onlyNew;
    }
}
