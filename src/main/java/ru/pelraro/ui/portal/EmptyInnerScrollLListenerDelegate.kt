/*
 * Answers the toolbar animator's scroll hooks with no effect and keeps no rules.
 */
package ru.pelraro.ui.portal

import ru.pelraro.uikit.animation.ToolBarAnimator

/**
 * The portal's toolbar stays put while the content scrolls: scrolls are not turned into toolbar
 * moves and rules are not kept.
 */
class EmptyInnerScrollLListenerDelegate : ToolBarAnimator.InnerScrollListenerDelegate {
    override fun addShowRule(rule: ToolBarAnimator.ShowRule) = Unit

    override fun removeShowRule(rule: ToolBarAnimator.ShowRule) = Unit

    /**
     * False tells the animator the toolbar may not be hidden.
     */
    override fun canHide(): Boolean = false

    override fun onInnerScroll(show: Boolean) = Unit
}
