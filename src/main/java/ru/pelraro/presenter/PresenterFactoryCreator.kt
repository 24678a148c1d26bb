/*
 * Supplies the one PresenterFactory implementation. create wraps the application context and the
 * interactor factory in a private AppPresenterFactory, which builds a new presenter on every call.
 * The portal presenter needs only its arguments. The new-actions presenter is assembled from
 * several app-wide services looked up through the stored context.
 */
package ru.pelraro.presenter

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.calendar.api.tools.CalendarFeature
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenter
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenterImpl
import ru.pelraro.ui.portal.presenter.MailPortalPresenter
import ru.pelraro.ui.portal.presenter.MailPortalPresenterImpl
import ru.pelraro.utils.StringResolver

/**
 * Makes the presenter factory of a screen, on the screen's interactors.
 */
object PresenterFactoryCreator {

    @JvmStatic
    fun create(context: Context, interactorFactory: InteractorFactory): PresenterFactory =
        AppPresenterFactory(context.applicationContext, interactorFactory)

    private class AppPresenterFactory(
        private val context: Context,
        private val interactorFactory: InteractorFactory
    ) : PresenterFactory {

        override fun createMailPortalPresenter(
            errorDelegate: AccessibilityErrorDelegate,
            view: MailPortalPresenter.View
        ): MailPortalPresenter = MailPortalPresenterImpl(errorDelegate, view)

        override fun createNewActionsPresenter(view: NewActionsPresenter.View): NewActionsPresenter {
            val featureSupport = FeatureSupportProvider(context)
            val dataManager = CommonDataManager.getInstance(context)
            return NewActionsPresenterImpl(
                interactorFactory,
                featureSupport,
                PortalKit.getPortalId() != null,
                view,
                MailAppDependencies.analytics(context),
                dataManager,
                if (featureSupport.isEventSupported) CalendarFeature() else null,
                ConfigurationRepository.from(context).getConfiguration(),
                StringResolver(context),
                dataManager.getNetworkManager()
            )
        }
    }
}
