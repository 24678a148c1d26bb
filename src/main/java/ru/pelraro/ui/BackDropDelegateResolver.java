package ru.pelraro.ui;

import androidx.annotation.Nullable;

import ru.pelraro.portal.kit.backdrop.BackDropDelegate;

/**
 * A host that may show a backdrop over its content.
 */
public interface BackDropDelegateResolver {

    @Nullable
    BackDropDelegate getBackDropDelegate();
}
