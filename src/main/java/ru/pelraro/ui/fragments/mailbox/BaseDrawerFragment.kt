/*
 * Base for drawers shown as bottom sheet dialogs. Subclasses give the layout and the drawer type;
 * the base inflates that layout and builds presenters lazily over interactors that use the host
 * activity's accessor. It drives the sheet state through the dialog's BottomSheetBehavior and maps
 * raw activity result codes onto RequestCode values before passing them on. Sheet operations do
 * nothing, or dismiss outright, while no BottomSheetDialog is attached.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.pelraro.interactor.InteractorFactoryCreator
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.presenter.PresenterFactoryCreator
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.bottomsheet.BaseBottomSheetDialog
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.portal.DrawerType

/**
 * A drawer of the mail app, shown as a bottom sheet over its screen: its content is the layout
 * [getLayoutResId], it can be expanded and closed, its presenters run on the interactors of the
 * screen's access checks, and the results of the screens it starts come back under their
 * request codes.
 */
abstract class BaseDrawerFragment : BaseBottomSheetDialog() {

    /**
     * Built on the first call to getPresenterFactory and reused after that, so all presenters of
     * one drawer share one interactor factory.
     */
    private var presenterFactory: PresenterFactory? = null

    abstract fun getLayoutResId(): Int

    abstract fun getDrawerType(): DrawerType

    /**
     * Ties the base dialog's layout id to the same resource that onCreateView inflates.
     */
    override val layoutId: Int
        get() = getLayoutResId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    /**
     * Forgets the views the drawer keeps for its content.
     */
    open fun clearViewCache() = Unit

    /**
     * Needs an attached context, because requireContext throws otherwise. The first call creates
     * the factory and caches it; later calls return the cached one.
     */
    fun getPresenterFactory(): PresenterFactory =
        presenterFactory ?: PresenterFactoryCreator.create(
            requireContext(),
            InteractorFactoryCreator.create(requireContext(), InteractorObtainers.from(this), getInteractorAccessInvoker())
        ).also { presenterFactory = it }

    /**
     * The access checks the interactors of the drawer run through: the screen's.
     */
    fun getInteractorAccessInvoker(): InteractorAccessor =
        (requireActivity() as AccessorHolder).getInteractorAccessor()

    /**
     * Null when the activity does not provide the delegate. The accessor above instead requires
     * the activity to be an AccessorHolder, and the cast throws if it is not.
     */
    fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate? =
        (activity as? AccessibilityErrorDelegateProvider)?.getAccessibilityErrorDelegate()

    /**
     * The state of the sheet (a BottomSheetBehavior state); null while it has no dialog.
     */
    fun getCurrentState(): Int? = behavior()?.state

    fun expand() {
        // Does nothing when there is no sheet behavior.
        behavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * With the animation the sheet slides down (its callbacks see it hidden) and goes; without
     * it, it is gone at once.
     */
    fun closeDrawer(isAnimated: Boolean = true) {
        val behavior = behavior()
        // Falls back to an immediate dismiss when no sheet behavior exists, so the call closes the
        // drawer either way. dismissAllowingStateLoss also works after the state has been saved.
        if (isAnimated && behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The result of a screen the drawer started, under the app's request code.
     */
    open fun onFragmentResult(requestCode: RequestCode, resultCode: Int, data: Intent?) = Unit

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only codes that match a RequestCode id reach onFragmentResult. An unknown code is
        // dropped after the super call.
        RequestCode.values().firstOrNull { it.id() == requestCode }?.let { onFragmentResult(it, resultCode, data) }
    }

    /**
     * Null when the dialog is absent or is not a BottomSheetDialog; that makes expand and
     * getCurrentState no-ops.
     */
    private fun behavior(): BottomSheetBehavior<*>? = (dialog as? BottomSheetDialog)?.behavior
}
