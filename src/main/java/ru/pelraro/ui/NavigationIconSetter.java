/*
 * Lets a fragment change its host's toolbar navigation icon without knowing the activity class.
 */
package ru.pelraro.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * A screen whose toolbar navigation icon its fragments may set.
 */
public interface NavigationIconSetter {

    void setNavigationIcon(@Nullable Drawable icon);
}
