/*
 * Picks the update rule for this install: a VERSION rule checks the installed version code against
 * its range, and a DATE rule checks how many days ago a newer version was first seen. The first
 * rule in the resolver's order whose range holds wins, and null means no rule applies.
 */
package ru.pelraro.logic.appupdates;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public class AppUpdateRuleSearcherImpl implements AppUpdateRuleSearcher {

    private final UpdateRulesResolver rulesResolver;

    public AppUpdateRuleSearcherImpl(UpdateRulesResolver rulesResolver) {
        this.rulesResolver = rulesResolver;
    }

    @Nullable
    @Override
    public AppUpdateRule findRule(int currentVersion, long newAppVersionTime) {
        // First match wins, so where ranges overlap, the rule earlier in the resolver's list is
        // used.
        for (AppUpdateRule rule : rulesResolver.getRules()) {
            if (matchesRule(rule, currentVersion, newAppVersionTime)) {
                return rule;
            }
        }
        return null;
    }

    private boolean matchesRule(AppUpdateRule rule, int currentVersion, long newAppVersionTime) {
        switch (rule.getType()) {
            case VERSION:
                // Both bounds are inclusive, so min 100 and max 200 accept 100 and 200.
                return currentVersion >= rule.getMin() && currentVersion <= rule.getMax();
            case DATE:
                // min and max are the number of days since the new version appeared
                long nowTime = System.currentTimeMillis();
                long minTime = nowTime - TimeUnit.DAYS.toMillis(rule.getMin());
                long maxTime = nowTime - TimeUnit.DAYS.toMillis(rule.getMax());
                // A larger day count gives an earlier time, so maxTime is the lower bound: with
                // min 3 and max 10, a version first seen 5 days ago matches and one seen 12 days
                // ago does not.
                return newAppVersionTime >= maxTime && newAppVersionTime <= minTime;
            default:
                return false;
        }
    }


}
