/*
 * create wraps the screen's obtainers in a private factory. Each getter asks the obtainers for an
 * interactor by its class and passes a creator that makes one. Only the application context is
 * stored and passed to MostPriorityContactsInteractor, so an interactor that is kept never holds a
 * destroyed screen.
 */
package ru.pelraro.interactor

import android.content.Context
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.march.internal.storage.DependencyObtainer
import ru.pelraro.ui.fragments.InteractorAccessor

/**
 * Makes the interactor factory of a screen: its interactors are kept by the screen's obtainers,
 * so a recreated screen gets the ones it had.
 */
object InteractorFactoryCreator {

    @JvmStatic
    fun create(context: Context, obtainers: InteractorObtainers, accessor: InteractorAccessor): InteractorFactory =
        ScreenInteractorFactory(context.applicationContext, obtainers, accessor)

    private class ScreenInteractorFactory(
        private val context: Context,
        private val obtainers: InteractorObtainers,
        val accessor: InteractorAccessor
    ) : InteractorFactory {

        override fun createMailItemActionsInteractor(): MailItemActionsInteractor =
            obtainers.obtain(MailItemActionsInteractor::class.java, DependencyObtainer.Creator { MailItemActionsInteractor() })

        override fun mostPriorityContactsInteractor(): MostPriorityContactsInteractor =
            obtainers.obtain(MostPriorityContactsInteractor::class.java, DependencyObtainer.Creator { MostPriorityContactsInteractor(context) })
    }
}
