/*
 * A toolbar animator whose calls change nothing, for a toolbar that stays fixed.
 */
package ru.pelraro.ui.portal

import ru.pelraro.uikit.animation.ToolBarAnimator

/**
 * The portal's persistent toolbar does not move: it is always shown.
 */
class EmptyToolbarAnimator : ToolBarAnimator {
    override fun setToolbarVisibility(visible: Boolean, animated: Boolean) = Unit

    /**
     * Reports visible even after setToolbarVisibility(false), since that call is ignored.
     */
    override fun isToolbarVisible(): Boolean = true

    override fun refresh() = Unit

    override fun restore() = Unit

    override fun addAction(action: ToolBarAnimator.Action) = Unit
}
