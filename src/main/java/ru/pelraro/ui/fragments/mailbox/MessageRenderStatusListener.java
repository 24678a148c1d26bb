/*
 * Callbacks through which a mail page reports its rendering, from the request to render the body
 * to later height changes and quote toggles.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Told by the script of a mail page how its rendering goes.
 */
public interface MessageRenderStatusListener {

    /**
     * The page asks for the body to be rendered.
     */
    void onRenderRequested();

    /**
     * The page was rendered, scrolled to the position.
     */
    void onPageRendered(int positionX);

    /**
     * Reports the rendered content's new height.
     */
    void onContentHeightChanged(int contentHeight);

    /**
     * The quoted part of the body was squashed or expanded.
     */
    void onSquashToggled(boolean isSquashed);
}
