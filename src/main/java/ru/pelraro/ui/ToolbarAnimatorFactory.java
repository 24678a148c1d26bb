/*
 * Supplies a toolbar animator together with that animator's inner scroll-listener delegate.
 */
package ru.pelraro.ui;

import ru.pelraro.uikit.animation.ToolBarAnimator;

public interface ToolbarAnimatorFactory {

	ToolBarAnimator getToolbarAnimator();

	ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate();
}
