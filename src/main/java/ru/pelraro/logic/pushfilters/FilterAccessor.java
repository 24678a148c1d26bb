/*
 * Answers each question by scanning the given list again. The list is kept by reference rather
 * than copied.
 */
package ru.pelraro.logic.pushfilters;

import java.util.List;

/**
 * Reads the stored push filters: filtering is on once group filters have been stored, and each
 * type's group filter says whether that type is filtered.
 */
public class FilterAccessor {

    private final List<PushFilterEntity> filters;

    public FilterAccessor(List<PushFilterEntity> filters) {
        this.filters = filters;
    }

    public boolean isEnabled() {
        for (PushFilterEntity filter : filters) {
            // Any group filter counts, whatever its type or state.
            if (filter.isGroup()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The group filter of the type; a type without one is not filtered.
     */
    public PushFilter getGroupFilter(PushFilter.Type type) {
        for (PushFilterEntity filter : filters) {
            if (filter.isGroup() && filter.getType() == type) {
                return filter;
            }
        }
        // For a type with no stored group filter, a new unsaved group filter with state false is
        // returned, so its id is null.
        return new PushFilterEntity(type, true, false);
    }
}
