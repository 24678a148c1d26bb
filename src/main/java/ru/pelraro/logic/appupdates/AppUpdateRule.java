/*
 * A read-only rule: all seven fields are final, set once by the constructor and returned unchanged
 * by the getters.
 */
package ru.pelraro.logic.appupdates;

/**
 * When and how an update is offered. A VERSION rule holds installed version codes from min to
 * max; a DATE rule holds the days, from min to max, since the new version was first seen. The
 * update dialog is shown at most maxShowCount times, showIntervalDays apart.
 */
public class AppUpdateRule {

    /**
     * The type decides what min and max are compared with. The searcher receives both the
     * installed version and the time a new version was seen, so it can check either kind of rule.
     */
    public enum Type {
        VERSION,
        DATE
    }

    private final String name;
    private final Type type;
    private final int min;
    private final int max;
    private final int maxShowCount;
    private final int showIntervalDays;
    /**
     * Tells whether a matching rule opens the immediate flow or the flexible flow.
     */
    private final AppUpdateFlowType flowType;

    public AppUpdateRule(String name, Type type, int min, int max, int maxShowCount, int showIntervalDays,
                         AppUpdateFlowType flowType) {
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.maxShowCount = maxShowCount;
        this.showIntervalDays = showIntervalDays;
        this.flowType = flowType;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public int getShowIntervalDays() {
        return showIntervalDays;
    }

    public AppUpdateFlowType getFlowType() {
        return flowType;
    }
}
