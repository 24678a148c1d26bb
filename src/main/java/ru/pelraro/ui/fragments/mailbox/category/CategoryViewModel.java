/*
 * An immutable holder of a category's kind and three Android resource values: a drawable id, a
 * packed ARGB color and a string id. The annotations let lint check that each int is used as the
 * right kind of resource.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The category of a mail as its header shows it: the kind, the icon with its tint, and the name.
 */
public class CategoryViewModel {

    /**
     * What the mail belongs to: no category, a meta-thread, or a transaction category.
     */
    public enum Type {
        NO_CATEGORY, METATHREAD, TRANSACTION
    }

    private final Type type;
    @DrawableRes
    private final int icon;
    @ColorInt
    private final int iconTintColor;
    /**
     * A string resource id, not the text itself; it is resolved through a Context.
     */
    @StringRes
    private final int name;

    public CategoryViewModel(Type type, @DrawableRes int icon, @ColorInt int iconTintColor, @StringRes int name) {
        this.type = type;
        this.icon = icon;
        this.iconTintColor = iconTintColor;
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    @ColorInt
    public int getIconTintColor() {
        return iconTintColor;
    }

    @StringRes
    public int getName() {
        return name;
    }
}
