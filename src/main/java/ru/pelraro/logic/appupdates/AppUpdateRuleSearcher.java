/*
 * May return null, as its annotation says, so callers must handle the case where no rule applies.
 */
package ru.pelraro.logic.appupdates;

import androidx.annotation.Nullable;

/**
 * Finds the update rule that applies to the installed version and the time a new version was
 * first seen.
 */
public interface AppUpdateRuleSearcher {

    @Nullable
    AppUpdateRule findRule(int currentVersion, long newAppVersionTime);
}
