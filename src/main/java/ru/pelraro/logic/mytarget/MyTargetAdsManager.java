/*
 * Only the callback contract through which loaded app-wall ad sections reach a listener; the class
 * has no state or methods of its own.
 */
package ru.pelraro.logic.mytarget;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.MyTargetSection;

/**
 * The myTarget app-wall ads of the app.
 */
public class MyTargetAdsManager {

    /**
     * Told the sections of the app-wall ads once they are loaded; null when the load did not end.
     */
    public interface LoadAdsListener {
        void onCompleted(@Nullable List<MyTargetSection> sections);
    }
}
