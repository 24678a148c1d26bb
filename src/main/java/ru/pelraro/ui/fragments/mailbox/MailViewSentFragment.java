/*
 * A mail view for sent mail: the slot that normally shows the sender shows the recipients from
 * header.getTo() instead.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The read screen's page of a mail the user sent: the header shows whom it went to.
 */
public class MailViewSentFragment extends MailViewFragment {

    @Override
    protected void updateFromField(ru.pelraro.logic.header.HeaderInfo header) {
        updateLetterView(LetterViewType.FROM, header.getTo());
    }
}
