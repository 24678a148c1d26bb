package ru.pelraro.ui.portal.presenter

import ru.pelraro.logic.content.AccessibilityErrorDelegate

/**
 * The presenter of the portal screen: it holds the screen and the delegate its operations report
 * access failures to.
 */
class MailPortalPresenterImpl(
    val errorDelegate: AccessibilityErrorDelegate,
    val view: MailPortalPresenter.View
) : MailPortalPresenter
