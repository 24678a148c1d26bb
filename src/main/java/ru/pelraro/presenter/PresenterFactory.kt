/*
 * Interface through which a screen gets its portal presenter and its new-actions presenter, each
 * bound to the view passed in. PresenterFactoryCreator supplies the implementation.
 */
package ru.pelraro.presenter

import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenter
import ru.pelraro.ui.portal.presenter.MailPortalPresenter

/**
 * Makes the presenters of a screen's parts.
 */
interface PresenterFactory {

    fun createMailPortalPresenter(errorDelegate: AccessibilityErrorDelegate, view: MailPortalPresenter.View): MailPortalPresenter

    fun createNewActionsPresenter(view: NewActionsPresenter.View): NewActionsPresenter
}
