/*
 * Holds the three creators that decide how a mail list is drawn, unchanged after construction. The
 * items list interactor posts one DrawerState on its drawer channel at each load. The controllers
 * build it from MailRowsFactory, MailsDecoration and MailListEmptyStateDelegate lambdas.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator;
import ru.pelraro.ui.fragments.mailbox.MailsDecorationCreator;

/**
 * How a mail list is drawn: the makers of its rows, of its decoration and of its empty state.
 */
public class DrawerState {
    /**
     * All three are final and non-null, so the same creators serve every list of the interactor
     * that holds this state.
     */
    @NonNull
    private final ViewTypeFactoryCreator viewTypeFactoryCreator;
    @NonNull
    private final MailsDecorationCreator mailsDecorationCreator;
    @NonNull
    private final EmptyStateDelegateCreator emptyStateDelegateCreator;

    public DrawerState(@NonNull ViewTypeFactoryCreator viewTypeFactoryCreator,
                       @NonNull MailsDecorationCreator mailsDecorationCreator,
                       @NonNull EmptyStateDelegateCreator emptyStateDelegateCreator) {
        this.viewTypeFactoryCreator = viewTypeFactoryCreator;
        this.mailsDecorationCreator = mailsDecorationCreator;
        this.emptyStateDelegateCreator = emptyStateDelegateCreator;
    }

    @NonNull
    public ViewTypeFactoryCreator getViewTypeFactoryCreator() {
        return viewTypeFactoryCreator;
    }

    @NonNull
    public MailsDecorationCreator getMailsDecorationCreator() {
        return mailsDecorationCreator;
    }

    @NonNull
    public EmptyStateDelegateCreator getEmptyStateDelegateCreator() {
        return emptyStateDelegateCreator;
    }
}
