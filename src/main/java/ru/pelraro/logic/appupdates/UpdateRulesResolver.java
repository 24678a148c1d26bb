/*
 * A single method, so the rules can come from any source.
 */
package ru.pelraro.logic.appupdates;

/**
 * Gives the update rules in order of priority.
 */
public interface UpdateRulesResolver {

    Iterable<AppUpdateRule> getRules();
}
