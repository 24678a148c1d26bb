package ru.pelraro.data.entities;

import java.io.Serializable;

/**
 * A search in the mailbox: the list of its results is one of the mail lists.
 */
public class MailboxSearch implements Serializable {
}
