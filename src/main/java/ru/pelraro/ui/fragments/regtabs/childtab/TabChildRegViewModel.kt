/*
 * Supplies the child tab's birthday validator and turns interactor states into View callbacks. The
 * validator lives in a state flow whose first value is a MinBirthdayValidator built from the age
 * use case. loadChildState starts interactor.checkCurrentState in viewModelScope. Its outcome
 * reaches the View through the consumer registered in onAttached, not as a return value.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.ui.fragments.mailbox.newmail.MinBirthdayValidator
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor.ChildRegState.NoParentState
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor.ChildRegState.ParentState
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "TabChildRegViewModel", logLevel = Level.D)
@HiltViewModel
class TabChildRegViewModel @Inject constructor(
        private val interactor: ChildTabInteractor,
        private val isAgeBelow14UseCase: IsAgeBelow14UseCase
) : ViewModel<TabChildRegViewModel.View>() {

    /**
     * Returns the mutable flow itself, so callers can both observe the validator and replace it.
     */
    fun getValidatorFlow(): MutableStateFlow<UserDataValidator<Long>> {
        return validatorFlow
    }

    private val validatorFlow = MutableStateFlow<UserDataValidator<Long>>(
            MinBirthdayValidator(isAgeBelow14UseCase)
    )

    /**
     * States other than NoParentState and ParentState are ignored.
     */
    override fun onAttached(consumer: ViewModel.FlowConsumer<View>) {
        consumer.consume(interactor.state) { regState ->
            if (regState == NoParentState) {
                showNoParentState()
            } else if (regState is ParentState) {
                showRegState(regState.parent, regState.hasMoreParents)
            }
        }
    }

    /**
     * Launched in viewModelScope, so the check is cancelled when the view model is cleared.
     */
    fun loadChildState() {
        viewModelScope.launch {
            interactor.checkCurrentState()
        }
    }

    interface View {
        fun showRegState(parentEmail: String, hasMoreParents: Boolean)
        fun showNoParentState()
    }
}
