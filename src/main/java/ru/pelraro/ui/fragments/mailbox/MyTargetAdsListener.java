/*
 * Single-method callback that hands the loaded ad sections to whoever asked for them.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.MyTargetSection;

/**
 * Told the app-wall ad sections once they are loaded; null when the load did not end.
 */
public interface MyTargetAdsListener {

    void onMyTargetAdsLoaded(@Nullable List<MyTargetSection> sectionList);
}
