/*
 * Builds the bottom toolbar from the listeners and drawer delegate a screen passes in; each create
 * call makes a new toolbar, and the factory keeps no state between calls.
 */
package ru.pelraro.ui.fragments.view.toolbar.bottom;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.ui.AccountSelectionListener;
import ru.pelraro.ui.FadeListener;
import ru.pelraro.ui.navigation.DrawerDelegate;

/**
 * Makes the bottom toolbar of the portal's mail app.
 */
public class BottomToolBarFactory {

    /**
     * @param context the screen the toolbars are made for
     */
    public BottomToolBarFactory(@NonNull Context context) {
    }

    /**
     * @param presenterFactory the presenters of the screen; the bottom toolbar has none of its own
     */
    @NonNull
    public BottomToolBar create(@NonNull AccountSelectionListener accountSelectionListener, @NonNull FadeListener fadeListener,
                                @NonNull PresenterFactory presenterFactory, @NonNull DrawerDelegate drawerDelegate,
                                @NonNull FragmentActivity activity) {
        // The toolbar gets the account selection listener, the fade listener and the drawer
        // delegate, in the order its constructor takes them.
        return new BottomToolBar(accountSelectionListener, fadeListener, drawerDelegate);
    }
}
