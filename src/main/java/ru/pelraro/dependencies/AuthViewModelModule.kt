package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractorImpl
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider

/**
 * The interactors of the sign-in and registration view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
object AuthViewModelModule {

    @Provides
    @JvmStatic
    fun provideInteractorAnalyticsProvider(@ApplicationContext context: Context): InteractorAnalyticsProvider =
        InteractorAnalyticsProvider(context)

    @Provides
    @JvmStatic
    fun provideChildRegTabInteractor(
        dataManager: DataManager,
        analyticsProvider: InteractorAnalyticsProvider
    ): ChildTabInteractor = ChildTabInteractorImpl(dataManager, analyticsProvider)
}
