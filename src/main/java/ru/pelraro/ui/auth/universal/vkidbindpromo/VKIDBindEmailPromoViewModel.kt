/*
 * Drives the VK ID bind promo for a view: it asks the interactor which promo is due, binds on
 * request, and listens for bind results from VK sign-in while the promo is on screen. Every
 * outcome becomes a lambda on View, queued in an unlimited channel that onAttached reads as a
 * flow, running each lambda against the attached view. Events sent while no view is attached stay
 * buffered until the next one.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.BindResult
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.Promo

/**
 * The VK ID bind promo of the portal screen: asks which promo is due, binds, and tells the view.
 */
@HiltViewModel
class VKIDBindEmailPromoViewModel @Inject constructor(
    private val interactor: VKIDBindEmailPromoInteractor
) : ViewModel<VKIDBindEmailPromoViewModel.View>() {

    /**
     * What the view is told, kept until a view takes it.
     */
    private val events = Channel<View.() -> Unit>(Channel.UNLIMITED)
    /**
     * Collection of bind results from sign-in; started by onPromoViewReady and cancelled and
     * cleared by onPromoClosed.
     */
    private var signInJob: Job? = null

    override fun onAttached(consumer: FlowConsumer<View>) {
        // receiveAsFlow hands each event to one collector only, so a re-attached view never runs
        // an event twice.
        consumer.consume(events.receiveAsFlow()) { event -> event() }
    }

    fun isPromoShown(): Boolean = interactor.isPromoShown()

    fun setPromoShown(shown: Boolean) {
        interactor.setPromoShown(shown)
    }

    fun requestPromo() {
        viewModelScope.launch {
            // A null promo means none is due, so no event is sent.
            when (val promo = interactor.requestPromo()) {
                Promo.Default -> events.send { onDefaultPromoRequested() }
                is Promo.Personal -> events.send { onPersonalPromoRequested(promo.avatarUrl) }
                null -> Unit
            }
        }
    }

    /**
     * The promo is on screen: from now on a VK sign-in made from it ends in a binding.
     */
    fun onPromoViewReady() {
        // A second call while the first collection runs returns here, so each result is reported
        // only once.
        if (signInJob?.isActive == true) {
            return
        }
        signInJob = viewModelScope.launch {
            interactor.signInBindResults().collect { report(it) }
        }
    }

    fun onPromoClosed() {
        // Stops listening, so later sign-in results are not reported; the next onPromoViewReady
        // starts a fresh collection.
        signInJob?.cancel()
        signInJob = null
    }

    fun bindEmail() {
        // Runs in viewModelScope, so a bind still pending is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            report(interactor.bindEmail())
        }
    }

    /**
     * Maps each result to exactly one View call and passes personalized through unchanged.
     */
    private suspend fun report(result: BindResult) {
        when (result) {
            is BindResult.Success -> events.send { onBindSuccess(result.personalized) }
            is BindResult.Error -> events.send { onBindError(result.errorType, result.personalized) }
        }
    }

    /**
     * Each method matches one event kind the view model sends; they run inside the collection
     * started in onAttached.
     */
    interface View {
        fun onBindError(errorType: VKIDBindEmailPromoInteractor.BindEmailErrorType, personalized: Boolean)

        fun onBindSuccess(personalized: Boolean)

        fun onDefaultPromoRequested()

        fun onPersonalPromoRequested(avatarUrl: String)
    }
}
