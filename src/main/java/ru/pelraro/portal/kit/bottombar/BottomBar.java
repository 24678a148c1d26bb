/*
 * Wraps one container view: callers add buttons to the container from getContainer and switch its
 * visibility with show and hide. Nothing is ever added to or cleared from the container here.
 */
package ru.pelraro.portal.kit.bottombar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The bottom bar of the portal host: the container the bottom toolbar of the shown app puts its
 * buttons in.
 */
public class BottomBar {
    private final ViewGroup container;

    public BottomBar(@NonNull ViewGroup container) {
        this.container = container;
    }

    @NonNull
    public ViewGroup getContainer() {
        return container;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the bar gives up its space in the layout.
     */
    public void hide() {
        container.setVisibility(View.GONE);
    }
}
