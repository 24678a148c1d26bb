/*
 * Turns the held category's enum type into the lower-case value the analytics log records. It asks
 * the log to skip the value when no category is held.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import androidx.annotation.Nullable;

import ru.pelraro.analytics.LogEvaluator;

/**
 * Analytics value of the change-category plate: the kind of category the mail has
 * ("no_category", "metathread" or "transaction"); it cannot be told (abort) without a category.
 * The data the event is evaluated with is not used.
 */
public class ChangeCategoryPlateTypeEvaluator implements LogEvaluator<Object> {
    @Nullable
    private final CategoryViewModel categoryViewModel;

    public ChangeCategoryPlateTypeEvaluator(@Nullable CategoryViewModel categoryViewModel) {
        this.categoryViewModel = categoryViewModel;
    }

    @Nullable
    @Override
    public String evaluate(@Nullable Object data) {
        // Locale.ROOT keeps the lower-casing the same in any device locale, so for example
        // TRANSACTION becomes transaction.
        return categoryViewModel == null ? null : categoryViewModel.getType().name().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public boolean abort() {
        return categoryViewModel == null;
    }
}
