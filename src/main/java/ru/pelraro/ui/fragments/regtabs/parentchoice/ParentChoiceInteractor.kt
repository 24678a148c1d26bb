package ru.pelraro.ui.fragments.regtabs.parentchoice

import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider

/**
 * What the parent choice screen of the child registration asks of the data manager: the accounts
 * that can act as the parent.
 */
class ParentChoiceInteractor(
    private val dataManager: DataManager,
    private val analyticsProvider: InteractorAnalyticsProvider,
)
