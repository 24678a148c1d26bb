/*
 * Fixes the observed resource type for every subclass: the constructor passes ResourceObserver the
 * type that MailUriMapper gives for the profile content URI.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Hears of changes to the mailbox profiles (an account switched, its data changed).
 */
public abstract class MailboxProfileResourceObserver extends ru.pelraro.data.dao.ResourceObserver {

    protected MailboxProfileResourceObserver() {
        super(new MailUriMapper().getType(MailboxProfile.CONTENT_URI));
    }
}
